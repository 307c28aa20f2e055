/*
 * Abstract data-binding base that keeps typed, final references to the views of one file row. An
 * adapter can set text, images and colors on them without looking each view up by id. A generated
 * subclass finds the views in the inflated layout and passes them to the protected constructor,
 * which stores them once.
 */
package com.android.common.filegadget.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FileDetailBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton selectButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView pathView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView sizeView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView timeView;
    @NonNull
    public final android.view.View backgroundView;
    @NonNull
    public final android.view.View dividerView;

    /**
     * Subclasses must pass the views in exactly this parameter order. Several parameters share the
     * AppCompatTextView type, so swapping two of them still compiles and sends text to the wrong
     * view. localFieldCount tells ViewDataBinding how many observable fields to track.
     */
    protected FileDetailBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.appcompat.widget.AppCompatImageButton selectButton
            , androidx.appcompat.widget.AppCompatImageView iconView
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , androidx.appcompat.widget.AppCompatTextView tvKeepHint
            , androidx.appcompat.widget.AppCompatTextView nameView
            , androidx.appcompat.widget.AppCompatTextView pathView
            , androidx.appcompat.widget.AppCompatTextView sizeView
            , androidx.appcompat.widget.AppCompatTextView timeView
            , android.view.View backgroundView
            , android.view.View dividerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.selectButton = selectButton;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.nameView = nameView;
        this.pathView = pathView;
        this.sizeView = sizeView;
        this.timeView = timeView;
        this.backgroundView = backgroundView;
        this.dividerView = dividerView;
    }
}
