/*
 * Binds the general result layout: an app bar, a frame container, an icon, a title, a recycler
 * view and a nested scroll view, all exposed as final fields. The static inflate methods create
 * the view tree and its binding through the data binding library, which picks the concrete
 * subclass for this layout.
 */
package com.selmevio.booster.professor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.selmevio.booster.professor.R;

public abstract class AbstractRecyclerBinding2 extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  /**
   * The subclass passes the six views in this exact order, and each is stored in the field of the
   * same name.
   */
  protected AbstractRecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout frameContainer, ImageView iconView, RecyclerView recyclerView, NestedScrollView scrollView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.frameContainer = frameContainer;
    this.iconView = iconView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleText = titleText;
  }

  @NonNull
  public static AbstractRecyclerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers need no component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AbstractRecyclerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Bound to one layout resource. With attachToRoot false, root may still provide layout
    // parameters for the inflated top view.
    return ViewDataBinding.<AbstractRecyclerBinding2>inflateInternal(inflater, R.layout.general_result_fragment, root, attachToRoot, component);
  }
}
