/*
 * Holds a typed reference to the app bar's toolbar for subclass bindings. A subclass constructor
 * passes in the views it resolved, and this class keeps the toolbar as a final public field that
 * callers configure.
 */
package com.selmevio.booster.professor.binding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AppBarToolbarBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * This constructor will be called from child classes.
     */
    protected AppBarToolbarBinding2(Object bindingComponent, android.view.View root, int id
            , com.google.android.material.appbar.AppBarLayout appBar
            , android.widget.FrameLayout container
            , androidx.appcompat.widget.Toolbar toolbar
    ) {

        // Java requires the superclass constructor to run first, so the base binding is set up
        // before any view field is assigned.
        super(bindingComponent, root, id);
        this.toolbar = toolbar;
    }
}
