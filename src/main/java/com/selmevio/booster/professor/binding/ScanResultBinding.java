/*
 * Abstract binding base that holds eight views as public final fields, set once by a concrete
 * subclass's constructor. Its static inflate methods inflate the layout they name and return the
 * binding the data-binding mapper creates for it, typed as this base, so callers use the fields
 * without knowing the subclass.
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

public abstract class ScanResultBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The views arrive in the same order as the fields and are stored as passed.
   */
  protected ScanResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, LinearLayout contentLayout, ImageView iconImage, LinearLayout leftPanel, ProgressBar progressBar, RecyclerView recyclerView, LinearLayout rightPanel, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.leftPanel = leftPanel;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rightPanel = rightPanel;
    this.scrollView = scrollView;
  }

  @NonNull
  public static ScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the process-wide default component from DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With root null, the XML root's
    // layout params are not applied.
    return ViewDataBinding.<ScanResultBinding>inflateInternal(inflater, R.layout.notification_cleaner_loading_fragment, root, attachToRoot, component);
  }
}
