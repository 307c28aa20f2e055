/*
 * Abstract binding base for an item layout that exposes a ConstraintLayout container, an icon and
 * three text views as final public fields, and holds one bindable ChatCleanBean item. A subclass
 * supplies the views through the protected constructor and implements setItem.
 */
package com.selmevio.booster.professor.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ChatCleanItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView descView;

  @NonNull
  public final AppCompatTextView sizeView;

  @NonNull
  public final AppCompatTextView titleView;

  @Bindable
  protected com.selmevio.booster.professor.wechat.adapter.ChatCleanAdapter.ChatCleanBean item;

  protected ChatCleanItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemLayout, AppCompatImageView iconView, AppCompatImageView headerImage, AppCompatTextView descView, AppCompatTextView sizeView, AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.iconView = iconView;
    this.descView = descView;
    this.sizeView = sizeView;
    this.titleView = titleView;
  }

  /**
   * Each subclass decides how the item is stored and when a rebind is requested.
   */
  public abstract void setItem(@Nullable com.selmevio.booster.professor.wechat.adapter.ChatCleanAdapter.ChatCleanBean item);
}
