/*
 * Declares the typed view references and a model slot for the fragment_chat_clean_list layout, and
 * leaves setViewModel to a subclass. The constructor passes the component, root and local field
 * count to ViewDataBinding, then stores the ten views it is given. The static inflate methods
 * inflate that layout through inflateInternal, which builds and returns the binding object for it.
 */
package com.selmevio.booster.professor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.selmevio.booster.professor.R;

public abstract class DetailPanelBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  @Bindable
  protected com.selmevio.booster.professor.wechat.ChatCleanViewModel mViewModel;

  protected DetailPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, FrameLayout container, Group contentGroup, TextView countText, View divider, ProgressBar progressBar, RecyclerView recyclerView, TextView sizeText, TextView statusText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.container = container;
    this.contentGroup = contentGroup;
    this.countText = countText;
    this.divider = divider;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.sizeText = sizeText;
    this.statusText = statusText;
    this.timeText = timeText;
  }

  /**
   * Abstract, so each concrete binding decides how a new model is stored and marked dirty.
   */
  public abstract void setViewModel(@Nullable com.selmevio.booster.professor.wechat.ChatCleanViewModel viewModel);

  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's process-wide default component, which is null unless one was
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it. The generic type is unchecked, so the binding created for this layout must extend
    // DetailPanelBinding, or the caller gets a ClassCastException.
    return ViewDataBinding.<DetailPanelBinding>inflateInternal(inflater, R.layout.fragment_chat_clean_list, root, attachToRoot, component);
  }
}
