/*
 * Abstract data-binding base for a toolbar layout. The constructor forwards the component, root
 * and local field count to ViewDataBinding and keeps only the toolbar as a public field; the app
 * bar and panel are not stored.
 */
package com.selmevio.booster.professor.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarLayoutBinding2 extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  protected ToolbarLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, FrameLayout panel, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
