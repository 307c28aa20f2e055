/*
 * Base binding for a page with four MineItem rows and a title. A subclass finds the views and
 * passes them to the constructor, and callers set up each row through itemOne to itemFour.
 */
package com.selmevio.booster.professor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selmevio.booster.professor.view.MineItem;

public abstract class AbstractMineBinding extends ViewDataBinding {
  @NonNull
  public final MineItem itemOne;

  @NonNull
  public final MineItem itemTwo;

  @NonNull
  public final MineItem itemThree;

  @NonNull
  public final MineItem itemFour;

  @NonNull
  public final TextView titleView;

  protected AbstractMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, MineItem itemOne, MineItem itemTwo, MineItem itemThree, MineItem itemFour,
      RelativeLayout toolbarLayout, TextView titleView) {
    // Arguments arrive in declaration order, so the subclass must pass each MineItem in the
    // matching position or the rows end up swapped.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.titleView = titleView;
  }
}
