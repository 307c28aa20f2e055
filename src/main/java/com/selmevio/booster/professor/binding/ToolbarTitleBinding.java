/*
 * Holds the toolbar of an inflated layout as a public final field, set once by the constructor
 * from the views the concrete binding maps; the app bar is not kept.
 */
package com.selmevio.booster.professor.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarTitleBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  protected ToolbarTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
