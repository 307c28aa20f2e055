/*
 * Abstract binding for the boost loading screen. The static inflate methods inflate
 * R.layout.boost_loading_fragment through ViewDataBinding.inflateInternal. That call returns a
 * concrete subclass, which fills the public view fields through this constructor. Callers then
 * give it a BoostViewModel through setViewModel. That method is implemented in the subclass, which
 * stores the model in the protected mViewModel field.
 */
package com.selmevio.booster.professor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.boost.loading.BoostViewModel;

public abstract class BoostFragmentBinding extends ViewDataBinding {

    @Bindable
    protected BoostViewModel mViewModel;
    // views
    @NonNull
    public final ImageView bottomIcon;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final RelativeLayout progressContainer;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView topIcon;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * This constructor will be called from child classes.
     */
    protected BoostFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout rootLayout
            , ImageView topIcon
            , ImageView bottomIcon
            , RelativeLayout progressContainer
            , ProgressBar progressBar
            , RecyclerView itemList
            , TextView titleText
            , TextView subtitleText
            , TextView progressPercent
            , TextView footerText
    ) {

        // The base class uses localFieldCount to size the array of observable fields that the
        // subclass may register listeners for.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.topIcon = topIcon;
        this.bottomIcon = bottomIcon;
        this.progressContainer = progressContainer;
        this.itemList = itemList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    /**
     * Uses the process-wide default DataBindingComponent, so any binding adapters supplied through
     * DataBindingUtil.setDefaultComponent apply. When attachToParent is false, parent only
     * supplies layout params.
     */
    @NonNull
    public static BoostFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated. inflate forwards here with the default component, so both entry points
     * inflate the same layout.
     */
    @Deprecated
    @NonNull
    public static BoostFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // inflateInternal returns a generic type, so the result is cast to BoostFragmentBinding
        // implicitly. If the layout's binding is not this type, the call fails with a
        // ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, R.layout.boost_loading_fragment, parent, attachToParent, component);
    }

    /**
     * The concrete subclass implements this and decides how the model's values reach the views.
     * The annotation allows null.
     */
    public abstract void setViewModel(@Nullable com.selmevio.booster.professor.boost.loading.BoostViewModel viewModel);
}
