/*
 * Abstract binding base for the clipboard_loading_fragment layout that exposes seven views as
 * final public fields, among them an action button, a progress bar, a RecyclerView and a
 * ScrollView. Two static inflate methods build an instance from a LayoutInflater. The
 * three-argument one takes the default component from DataBindingUtil and passes it to the
 * four-argument one.
 */
package com.selmevio.booster.professor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.selmevio.booster.professor.R;

public abstract class ClipboardLoadingBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Only stores the views handed in; the subclass finds them in the view tree.
   */
  protected ClipboardLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, LinearLayout bottomBar, LinearLayout contentLayout, ImageView emptyImage, ProgressBar progressBar, RecyclerView recyclerView, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.bottomBar = bottomBar;
    this.contentLayout = contentLayout;
    this.emptyImage = emptyImage;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
  }

  @NonNull
  public static ClipboardLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null. attachToRoot has the usual LayoutInflater meaning and takes effect only
    // when root is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClipboardLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for it, typed here as
    // ClipboardLoadingBinding.
    return ViewDataBinding.<ClipboardLoadingBinding>inflateInternal(inflater, R.layout.clipboard_loading_fragment, root, attachToRoot, component);
  }
}
