/*
 * Holds typed references to six views of the clean_scanning_fragment layout, plus a ScanViewModel
 * slot that subclasses fill through setViewModel. Callers get an instance from inflate, which
 * inflates that layout and returns the binding built for it. The constructor just records the
 * views passed in.
 */
package com.selmevio.booster.professor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selmevio.booster.professor.R;

public abstract class ExpandableBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ExpandableListView expandableListView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @Bindable
  protected com.selmevio.booster.professor.clean.model.ScanViewModel mViewModel;

  protected ExpandableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, ExpandableListView expandableListView, ImageView imageView, ProgressBar progressBar, TextView textView1, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.expandableListView = expandableListView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  public abstract void setViewModel(@Nullable com.selmevio.booster.professor.clean.model.ScanViewModel viewModel);

  @NonNull
  public static ExpandableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless the app installed
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpandableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal does both the inflation and the binding creation. Because the generic is
    // unchecked, the returned object must extend ExpandableBinding, as ExpandableListBinding in
    // this package does.
    return ViewDataBinding.<ExpandableBinding>inflateInternal(inflater, R.layout.clean_scanning_fragment, root, attachToRoot, component);
  }
}
