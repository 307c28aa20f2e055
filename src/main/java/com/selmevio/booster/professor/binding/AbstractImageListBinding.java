/*
 * Base binding that holds an icon image, a label and two linear panels for a list-style layout. A
 * subclass resolves the views and passes them to the constructor, and they stay fixed for the life
 * of the binding.
 */
package com.selmevio.booster.professor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final TextView labelView;

  protected AbstractImageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, LinearLayout leftPanel, LinearLayout rightPanel, TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.labelView = labelView;
  }
}
