/*
 * Holds a FrameLayout, a LinearLayout and an ImageView. The protected constructor stores each one
 * after ViewDataBinding is initialised with the component, root and local field count, and
 * subclasses supply the views.
 */
package com.selmevio.booster.professor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderRowBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView imageView;

  protected HeaderRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentLayout, LinearLayout headerLayout, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.imageView = imageView;
  }
}
