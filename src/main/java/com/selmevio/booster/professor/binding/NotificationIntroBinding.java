/*
 * Abstract binding for a notification intro page. A subclass resolves its views and passes them
 * in. The action button and the icon image are kept as final public fields so that callers can
 * attach a click handler and set the image.
 */
package com.selmevio.booster.professor.binding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class NotificationIntroBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final android.widget.ImageView iconView;

    /**
     * This constructor will be called from child classes.
     */
    protected NotificationIntroBinding(Object bindingComponent, android.view.View root, int id
            , android.widget.Button actionButton
            , android.widget.FrameLayout actionLayout
            , android.widget.ImageView iconView
            , com.selmevio.booster.professor.view.NotificationOrganizerIntroView decoration
            , android.widget.TextView subTitleView
            , android.widget.TextView titleView
    ) {

        // Of the six views passed in, only actionButton and iconView are stored.
        super(bindingComponent, root, id);
        this.actionButton = actionButton;
        this.iconView = iconView;
    }
}
