/*
 * Maps the rows of a Parse class onto plain Java objects by reflection and caches them as JSON.
 * fetchList resolves the class name, returns the list from ExpiringCache while its TTL holds, and
 * otherwise queries the backend. It then fills one new instance per row, field by field, and
 * stores the list under the class name. Fields marked ParseIgnore and static fields are skipped,
 * and a field named objectId receives the row id. The model class needs a no-argument constructor
 * that newInstance can call.
 */
package com.selmevio.booster.professor.parse;

import android.text.TextUtils;
import android.util.Log;

import com.calledex.openad.util.JsonHelper;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ParseClassUtils {

    public static <T> List<T> fetchAll(Class<T> clazz) {
        // 24 * 60 * 60 = 86,400 seconds, so results stay cached for one day.
        return fetchWithTtl(clazz, 24 * 60 * 60);
    }

    public static <T> List<T> fetchWithTtl(Class<T> clazz, int ttlSeconds) {
        return fetchList(clazz, ttlSeconds, null, null);
    }

    public static <T> List<T> fetchList(Class<T> clazz, int ttlSeconds, Map<String, Object> whereEqualToParams, String orderByAscending) {
        final String className = resolveClassName(clazz);
        if (TextUtils.isEmpty(className)) {
            Log.i("ParseClassUtils", "className  is  null ");
            return null;
        }

        // The cache key is only the class name, so while an entry is fresh it is returned whatever
        // filter or order is passed in.
        String cachedJson = ExpiringCache.getIfFresh(className);
        if (!TextUtils.isEmpty(cachedJson)) {
            List<T> list = parseCachedJson(cachedJson, clazz);
            Log.i("ParseClassUtils", className + " get data from cache------- ");
            return list;
        }

        List<ParseObject> query_list = queryParseObjects(className, whereEqualToParams, orderByAscending);
        // A failed query and an empty result both return null and store nothing, so the next call
        // queries the backend again.
        if (query_list != null && query_list.size() != 0) {
            List<T> generatedClasses = new ArrayList<>();
            for (ParseObject parseObject : query_list) {
                try {
                    // newInstance needs an accessible no-argument constructor; a row whose
                    // instance cannot be built is skipped.
                    T instance = clazz.newInstance();
                    // getDeclaredFields lists only the fields declared on this class, not
                    // inherited ones.
                    Field[] fields = instance.getClass().getDeclaredFields();
                    for (Field field : fields) {
                        setFieldValue(instance, field, parseObject);
                    }
                    generatedClasses.add(instance);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
            }
            // The TTL counts from this write.
            ExpiringCache.storeWithStamp(className, JsonHelper.toJson(generatedClasses), ttlSeconds);
            Log.i("ParseClassUtils", className + " get data from parse server------- ");
            return generatedClasses;
        }
        return null;
    }

    private static String resolveClassName(Class<?> clazz) {
        String className = clazz.getSimpleName();
        if (clazz.isAnnotationPresent(ParseClass.class)) {
            ParseClass class_annotation = clazz.getAnnotation(ParseClass.class);
            // An empty annotation name falls back to the simple class name, so a class Banner
            // marked @ParseClass with no name still queries Banner.
            if (class_annotation != null && !TextUtils.isEmpty(class_annotation.name())) {
                className = class_annotation.name();
            }
        }
        return className;
    }

    /**
     * Null tells setFieldValue to skip the field: ignored and static fields are not columns.
     */
    private static String resolveFieldName(Field field) {
        if (field.isAnnotationPresent(ParseIgnore.class) || Modifier.isStatic(field.getModifiers())) return null;
        return field.getName();
    }

    private static <T> List<T> parseCachedJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) return null;

        List<T> cachedList = new ArrayList<>();
        try {
            // The cache holds a JSON array; each element is serialised again and parsed back into
            // clazz.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                cachedList.add(JsonHelper.fromJson(array.get(i).toString(), clazz));
            }
        } catch (JSONException e) {
            // On a parse error the elements read so far are returned, which may be an empty list.
            e.printStackTrace();
        }
        return cachedList;
    }

    private static List<ParseObject> queryParseObjects(String className, Map<String, Object> whereEqualToParams, String orderByAscending) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery(className);
        // Each map entry becomes an equality filter, and every filter must match.
        if (whereEqualToParams != null) {
            for (Map.Entry<String, Object> entry : whereEqualToParams.entrySet()) {
                query.whereEqualTo(entry.getKey(), entry.getValue());
            }
        }
        if (!TextUtils.isEmpty(orderByAscending)) {
            query.orderByAscending(orderByAscending);
        }
        try {
            return query.find();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void setFieldValue(Object instance, Field field, ParseObject parseObject) {
        String fieldName = resolveFieldName(field);
        if (TextUtils.isEmpty(fieldName)) return;
        field.setAccessible(true);
        try {
            // objectId is read through getObjectId, because it is a built-in property of the row
            // rather than a column.
            if (TextUtils.equals(fieldName, "objectId")) {
                field.set(instance, parseObject.getObjectId());
                return;
            }
            // The type comparison is exact, so a field typed Number or any other type falls
            // through to the generic branch.
            Type genericType = field.getGenericType();
            if (genericType == String.class) {
                Log.i("ParseClassUtils", field.getName() + " type is  String ");
                field.set(instance, parseObject.getString(fieldName));
            } else if (genericType == int.class || genericType == Integer.class) {
                Log.i("ParseClassUtils", field.getName() + " type is  Integer ");
                field.set(instance, parseObject.getInt(fieldName));
            } else if (genericType == float.class || genericType == Float.class) {
                Log.i("ParseClassUtils", field.getName() + " type is  float ");
                Number number = parseObject.getNumber(fieldName);
                // A missing number becomes 0f, so no null is set into a primitive field.
                field.set(instance, number == null ? 0f : number.floatValue());
            } else if (genericType == long.class || genericType == Long.class) {
                field.set(instance, parseObject.getLong(fieldName));
            } else {
                Log.i("ParseClassUtils", field.getName() + " type is  unknown ");
                // The raw column value is set as it is; if its type does not fit the field,
                // field.set throws IllegalArgumentException, which this method does not catch.
                field.set(instance, parseObject.get(fieldName));
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
