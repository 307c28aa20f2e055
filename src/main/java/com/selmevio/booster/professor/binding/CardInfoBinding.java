/*
 * Abstract binding for a card with an icon on each side plus a title and subtitle. A subclass
 * constructor resolves the five views and passes them here, where they become final public fields.
 * The class defines no bindable variables, so callers set images and text directly on these
 * fields.
 */
package com.selmevio.booster.professor.binding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CardInfoBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView leftIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView rightIcon;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleView;

    /**
     * This constructor will be called from child classes.
     */
    protected CardInfoBinding(Object bindingComponent, android.view.View root, int id
            , androidx.appcompat.widget.AppCompatImageView leftIcon
            , androidx.appcompat.widget.AppCompatImageView rightIcon
            , androidx.cardview.widget.CardView cardView
            , androidx.appcompat.widget.AppCompatTextView titleView
            , androidx.appcompat.widget.AppCompatTextView subtitleView
    ) {

        // The five final assignments after this call are the only state the class adds, and they
        // can't be changed after construction.
        super(bindingComponent, root, id);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.cardView = cardView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
