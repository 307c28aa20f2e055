/*
 * Gives typed access to a toolbar and a frame meant to hold a web view. A subclass constructor
 * passes in these views along with the app bar layout.
 */
package com.selmevio.booster.professor.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;

public abstract class AbstractProgressBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout webViewContainer;

  /**
   * Views arrive already looked up. This constructor only records them after the superclass has
   * stored the root and component.
   */
  protected AbstractProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, Toolbar toolbar, FrameLayout webViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webViewContainer = webViewContainer;
  }
}
