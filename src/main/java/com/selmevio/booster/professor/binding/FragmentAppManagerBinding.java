/*
 * Abstract data-binding base for the app-manager screen. It exposes the pager, the animation view,
 * two side layouts, the tab segment and the toolbar as public final fields, and it holds a
 * bindable AppManagerViewModel. Assigning that view model is left to setViewModel in a subclass.
 * The app bar passed to the constructor is not kept.
 */
package com.selmevio.booster.professor.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.selmevio.booster.professor.appmanager.AppManagerViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public abstract class FragmentAppManagerBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final QMUITabSegment tabSegment;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected AppManagerViewModel viewModel;

  protected FragmentAppManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ViewPager pager, LottieAnimationView animationView,
      LinearLayout leftLayout, LinearLayout rightLayout, QMUITabSegment tabSegment,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.animationView = animationView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.tabSegment = tabSegment;
    this.toolbar = toolbar;
  }

  /**
   * Accepts null, so a caller can clear the view model as well as set one.
   */
  public abstract void setViewModel(@Nullable AppManagerViewModel viewModel);
}
