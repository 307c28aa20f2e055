/*
 * Abstract base for a row binding made of an image, a second image and a text view. Subclasses
 * pass those views in, but this class keeps no view references of its own and exposes no view
 * fields.
 */
package com.selmevio.booster.professor.binding;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding2 extends ViewDataBinding {

    /**
     * This constructor will be called from child classes.
     */
    protected ImageTextBinding2(Object bindingComponent, android.view.View root, int id
            , androidx.appcompat.widget.AppCompatImageView mainImage
            , androidx.appcompat.widget.AppCompatImageView nextImage
            , androidx.appcompat.widget.AppCompatTextView mainTextView
    ) {

        // Only the component, root and field count reach ViewDataBinding.
        super(bindingComponent, root, id);
    }
}
