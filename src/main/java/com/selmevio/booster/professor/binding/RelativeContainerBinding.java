/*
 * Abstract binding that exposes a layout's RelativeLayout root as a final public field, which a
 * subclass sets through this constructor.
 */
package com.selmevio.booster.professor.binding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RelativeContainerBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    /**
     * This constructor will be called from child classes.
     */
    protected RelativeContainerBinding(Object bindingComponent, android.view.View root, int id
            , android.widget.RelativeLayout rootLayout
    ) {

        // Once assigned below, the root reference stays fixed for the binding's lifetime.
        super(bindingComponent, root, id);
        this.rootLayout = rootLayout;
    }
}
