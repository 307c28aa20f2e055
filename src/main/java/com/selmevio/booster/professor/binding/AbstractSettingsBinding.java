/*
 * Gives typed access to the views of a settings-style screen: a back text, a help image, a title,
 * a switch, a toolbar and a ConstraintLayout. A subclass supplies all six from its mapped views.
 */
package com.selmevio.booster.professor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView backButton;

  @NonNull
  public final ImageView helpButton;

  /**
   * This ConstraintLayout is passed separately from _root; keep the two apart when changing the
   * constructor.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Switch toggle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order matters: subclasses pass their mapped views in exactly this sequence.
   */
  protected AbstractSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backButton, ImageView helpButton, ConstraintLayout root, TextView titleText, Switch toggle, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.helpButton = helpButton;
    this.root = root;
    this.titleText = titleText;
    this.toggle = toggle;
    this.toolbar = toolbar;
  }
}
