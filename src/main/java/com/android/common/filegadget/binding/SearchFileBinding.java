/*
 * Abstract data-binding base holding the name, path and time text views of a search result row,
 * set once by the protected constructor so adapters can fill them directly.
 */
package com.android.common.filegadget.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SearchFileBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView pathView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView timeView;

    /**
     * Parameters follow the order in which SearchFileBindingImpl casts its slots 1 to 4.
     */
    protected SearchFileBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.appcompat.widget.AppCompatTextView tvName
            , androidx.appcompat.widget.AppCompatTextView tvPath
            , androidx.appcompat.widget.AppCompatTextView tvTime
            , android.view.View viewDivider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = tvName;
        this.pathView = tvPath;
        this.timeView = tvTime;
    }
}
