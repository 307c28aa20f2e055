/*
 * Abstract data-binding base for a layout holding a badge, an icon, a tip row and a text view. Its
 * constructor forwards only the component, the root and the local field count to ViewDataBinding.
 */
package com.selmevio.booster.professor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selmevio.booster.professor.view.BadgeView;

public abstract class BadgeItemBinding extends ViewDataBinding {
  protected BadgeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BadgeView badge, ImageView icon, LinearLayout tips, TextView content) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
