/*
 * Abstract binding for a toolbar above two RecyclerViews. A subclass resolves the views and passes
 * them in. The top list, bottom list and toolbar become final public fields, which callers use to
 * set adapters and configure the toolbar.
 */
package com.selmevio.booster.professor.binding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerToolbarBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView topList;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView bottomList;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * This constructor will be called from child classes.
     */
    protected RecyclerToolbarBinding(Object bindingComponent, android.view.View root, int id
            , androidx.recyclerview.widget.RecyclerView topList
            , androidx.recyclerview.widget.RecyclerView bottomList
            , androidx.appcompat.widget.Toolbar toolbar
    ) {

        // The three final assignments after this call fix the view references for the binding's
        // lifetime.
        super(bindingComponent, root, id);
        this.topList = topList;
        this.bottomList = bottomList;
        this.toolbar = toolbar;
    }
}
