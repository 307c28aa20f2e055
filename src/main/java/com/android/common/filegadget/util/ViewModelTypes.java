/*
 * Finds the ViewModel class named as a type argument of an object's direct generic superclass.
 */
package com.android.common.filegadget.util;

import androidx.lifecycle.ViewModel;

import com.android.common.filegadget.common.DefaultViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ViewModelTypes {

    @SuppressWarnings("unchecked")
    private static <T> Class<T> findTypeArgument(Class thisClass, Class baseClass) {
        // Only the direct superclass is read and a non-generic one gives null; e.g. for a class
        // extending Base<MyViewModel, B>, MyViewModel is the first argument assignable to
        // baseClass.
        Type superType = thisClass.getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            return null;
        }

        for (Type argType : ((ParameterizedType) superType).getActualTypeArguments()) {
            if (baseClass.isAssignableFrom((Class<?>) argType)) {
                return (Class) argType;
            }
        }
        return null;
    }

    public static <T> Class<T> getViewModelClass(Object object) {
        Class<T> type = findTypeArgument(object.getClass(), ViewModel.class);
        // ViewModel itself and DefaultViewModel also give null.
        if (type != null && type != ViewModel.class && type != DefaultViewModel.class) {
            return type;
        } else {
            return null;
        }
    }
}
