/*
 * A data binding for a layout with an app bar, a fragment container and a toolbar, of which it
 * exposes only the toolbar, as a final field.
 */
package com.selmevio.booster.professor.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityNotificationCleanerBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  /**
   * The first three arguments go to ViewDataBinding; of the views, only the toolbar is stored.
   */
  protected ActivityNotificationCleanerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, FrameLayout fragmentContainer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
