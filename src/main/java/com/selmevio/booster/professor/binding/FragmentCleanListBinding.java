/*
 * Abstract binding base for the cleaning list screen. It exposes the clean button, the select-all
 * box, the list and three text views, holds the bindable ScanSummary item, and offers static
 * inflate helpers. Both inflate overloads end in inflateInternal with
 * R.layout.fragment_media_list. The three-argument overload supplies
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package com.selmevio.booster.professor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.common.scan.ScanSummary;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class FragmentCleanListBinding extends ViewDataBinding {
  @NonNull
  public final Button cleanButton;

  @NonNull
  public final CheckBox selectAllBox;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView summaryView;

  @NonNull
  public final TextView footerView;

  /**
   * Null until setItem runs. FragmentCleanListBindingImpl reads it in executeBindings to fill the
   * title, summary, footer and count texts.
   */
  @Bindable
  protected ScanSummary item;

  /**
   * The app bar and collapsing toolbar arguments are not stored, so callers can reach only the six
   * fields above.
   */
  protected FragmentCleanListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, Button cleanButton, CheckBox selectAllBox, RecyclerView listView,
      TextView titleView, CollapsingToolbarLayout toolbar, TextView summaryView,
      TextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cleanButton = cleanButton;
    this.selectAllBox = selectAllBox;
    this.listView = listView;
    this.titleView = titleView;
    this.summaryView = summaryView;
    this.footerView = footerView;
  }

  public abstract void setItem(@Nullable ScanSummary item);

  @NonNull
  public static FragmentCleanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater.inflate, the new view is added to root only when attachToRoot is true
    // and root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the given component on instead of the default; the layout is always
   * R.layout.fragment_media_list.
   */
  @Deprecated
  @NonNull
  public static FragmentCleanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.fragment_media_list, root, attachToRoot, component);
  }
}
