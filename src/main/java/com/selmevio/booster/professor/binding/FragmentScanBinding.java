/*
 * Abstract binding base for the scan screen layout. The constructor forwards the component, root
 * and local field count to ViewDataBinding and keeps fourteen of the twenty-one passed views as
 * public final fields. The app bar, coordinator layout, flash and left-ball images, version and
 * response texts, and the space view are accepted but not stored. Static inflate helpers build the
 * binding from R.layout.similar_photo_load_fragment.
 */
package com.selmevio.booster.professor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.selmevio.booster.professor.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class FragmentScanBinding extends ViewDataBinding {
  /**
   * Each field is filled from a fixed slot in FragmentScanBindingImpl. This button, for example,
   * comes from slot 16, the view with id btn_action.
   */
  @NonNull
  public final Button actionButton;

  /**
   * Comes from slot 12, the view with id icon_image.
   */
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView hintView;

  /**
   * Parameter order must match the casts in FragmentScanBindingImpl, which pulls each argument
   * from a fixed slot of the bindings array. Swapping two parameters of the same type would still
   * compile but would bind the wrong views.
   */
  protected FragmentScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, Button actionButton, CoordinatorLayout coordinatorLayout,
      ImageView flash, ImageView iconView, ImageView leftBall, LottieAnimationView animationView,
      LinearLayout headerLayout, LinearLayout contentLayout, LinearLayout footerLayout,
      ProgressBar progressBar, RecyclerView resultList, CollapsingToolbarLayout toolbarLayout,
      TextView titleView, TextView versionView, TextView messageView, TextView responseView,
      TextView detailView, TextView statusView, TextView hintView, View space) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.animationView = animationView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.progressBar = progressBar;
    this.resultList = resultList;
    this.toolbarLayout = toolbarLayout;
    this.titleView = titleView;
    this.messageView = messageView;
    this.detailView = detailView;
    this.statusView = statusView;
    this.hintView = hintView;
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless
    // DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form but with a caller-chosen component; the layout is always
   * R.layout.similar_photo_load_fragment.
   */
  @Deprecated
  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, attachToRoot has no effect and the inflated view is returned unattached.
    return inflateInternal(inflater, R.layout.similar_photo_load_fragment, root, attachToRoot, component);
  }
}
