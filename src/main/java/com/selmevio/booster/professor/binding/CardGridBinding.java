/*
 * Abstract data-binding base for a card grid layout. The constructor forwards the component, root
 * and local field count to ViewDataBinding and keeps six of the eight given views as public final
 * fields for callers. The cardView and contentView arguments are accepted but not stored.
 */
package com.selmevio.booster.professor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardGridBinding extends ViewDataBinding {
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView labelView;

  protected CardGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, CardView cardView, ImageView firstIcon, ImageView secondIcon,
      ImageView thirdIcon, LinearLayout bottomLayout, TextView labelView, TextView contentView) {
    // Java requires this call first; the assignments after it only copy the references the
    // subclass pulled from its bindings array.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.bottomLayout = bottomLayout;
    this.labelView = labelView;
  }
}
