/*
 * Abstract binding for a bar with back and close image buttons and a content container. A subclass
 * resolves the views and passes them in. This class exposes the two buttons and the container as
 * final public fields, which callers use for click handlers and child content.
 */
package com.selmevio.booster.professor.binding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonBarBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton backButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton closeButton;
    @NonNull
    public final android.widget.FrameLayout container;

    /**
     * This constructor will be called from child classes.
     */
    protected ImageButtonBarBinding(Object bindingComponent, android.view.View root, int id
            , androidx.appcompat.widget.AppCompatImageButton backButton
            , androidx.appcompat.widget.AppCompatImageButton closeButton
            , android.widget.FrameLayout container
            , android.view.View line1
            , android.view.View line2
    ) {

        // The three fields are final, so they keep the views passed here for the whole lifetime of
        // the binding.
        super(bindingComponent, root, id);
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.container = container;
    }
}
