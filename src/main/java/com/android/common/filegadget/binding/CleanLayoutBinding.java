/*
 * Declares the bound-view surface of the clean screen layout: a base class with final references
 * to six layout views and a bindable CleanViewModel slot. A subclass locates the views, passes
 * them to the constructor and implements the model setter that feeds values into them.
 */
package com.android.common.filegadget.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.android.common.filegadget.ui.clean.CleanViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class CleanLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected CleanViewModel mCleanViewModel;

  /**
   * Receives views the subclass has already located and cast; the view pager arrives as vp and is
   * stored as viewPager.
   */
  protected CleanLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLayout, AppBarLayout appBar, AppCompatButton btnAction,
      LinearLayout llSelectAll, TabLayout tabs, Toolbar toolbar, AppCompatTextView tvSelectAll,
      View viewBottom, ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.btnAction = btnAction;
    this.llSelectAll = llSelectAll;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = vp;
  }

  /**
   * Implementations store the model and request a rebind; null is accepted and leaves the button
   * disabled and the select-all count at 0 on the next pass.
   */
  public abstract void setCleanViewModel(@Nullable CleanViewModel cleanViewModel);
}
