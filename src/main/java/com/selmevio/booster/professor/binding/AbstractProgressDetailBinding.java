/*
 * Gives typed access to three text views and an icon image of a detail layout. A subclass finds
 * these views and hands them to this constructor.
 */
package com.selmevio.booster.professor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractProgressDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  /**
   * The four views are kept as final fields in the order received, so callers can set text and
   * images without any lookup.
   */
  protected AbstractProgressDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView detailText, TextView footerText, ImageView iconImage, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailText = detailText;
    this.footerText = footerText;
    this.iconImage = iconImage;
    this.messageText = messageText;
  }
}
