/*
 * Base binding for a stats grid layout that exposes a GridLayout and two text views as final
 * fields, with no bindable variables; a subclass resolves the views, including viewLine, and
 * passes them in.
 */
package com.android.common.filegadget.binding;

import android.view.View;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class StatsGridBinding extends ViewDataBinding {
  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final AppCompatTextView tvFirst;

  @NonNull
  public final AppCompatTextView tvSecond;

  /**
   * The fields are set from the same-named arguments after the base constructor has run.
   */
  protected StatsGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridLayout gridLayout, AppCompatTextView tvFirst, AppCompatTextView tvSecond,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridLayout = gridLayout;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
  }
}
