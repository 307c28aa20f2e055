/*
 * Abstract binding for a screen with an app bar, a toolbar, a title, a Lottie animation and a
 * RecyclerView list. A subclass resolves those views and passes them to this constructor. Callers
 * reach the animation, list, toolbar and title through final public fields to start playback, set
 * an adapter or change the title.
 */
package com.selmevio.booster.professor.binding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LottieListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView animationView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;

    /**
     * This constructor will be called from child classes.
     */
    protected LottieListBinding(Object bindingComponent, android.view.View root, int id
            , com.google.android.material.appbar.AppBarLayout appBarLayout
            , com.airbnb.lottie.LottieAnimationView animationView
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , androidx.appcompat.widget.Toolbar toolbar
            , androidx.appcompat.widget.AppCompatTextView titleView
    ) {

        // The four assignments that follow fix the view references for the binding's lifetime.
        super(bindingComponent, root, id);
        this.animationView = animationView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }
}
