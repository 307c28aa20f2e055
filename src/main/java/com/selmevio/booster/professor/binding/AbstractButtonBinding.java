/*
 * Base binding for a screen with a toolbar, a title text, an action button and an icon image. A
 * subclass finds these views and passes them to the constructor. Callers then reach them through
 * the public final fields, which stay fixed once the binding is built.
 */
package com.selmevio.booster.professor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AbstractButtonBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final Toolbar toolbar;

  protected AbstractButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageView backBtn, TextView titleView, TextView toolbarTitle,
      Button actionButton, ImageView iconView, Toolbar toolbar) {
    // The base class must be set up with the component, the root view and the observed-field count
    // before the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.toolbar = toolbar;
  }
}
