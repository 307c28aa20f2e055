/*
 * Abstract binding base that exposes a CheckBox and an ImageView and holds a CleanItem in mItem.
 * CheckItemBinding extends it, and its setItem stores the item and requests a rebind.
 */
package com.selmevio.booster.professor.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CheckImageBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imageView;

  /**
   * Written by CheckItemBinding.setItem, which also sets dirty bit 0x1.
   */
  @Bindable
  protected com.sdk.clean.model.CleanItem mItem;

  protected CheckImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.imageView = imageView;
  }

  public abstract void setItem(@Nullable com.sdk.clean.model.CleanItem item);
}
