/*
 * Base binding for a home screen layout with a toolbar, left and right linear containers, and a
 * title and a subtitle text. A concrete subclass finds the views in the inflated hierarchy and
 * hands them to the constructor. Callers then read them through the public final fields.
 */
package com.selmevio.booster.professor.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class AbstractHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  protected AbstractHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, LottieAnimationView animationView, LinearLayout leftContainer,
      LinearLayout rightContainer, Toolbar toolbar, TextView titleView, TextView subtitleView,
      TextView countIndicator) {
    // The local field count tells the base class how many observable slots the subclass may
    // register; the concrete home binding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.toolbar = toolbar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
