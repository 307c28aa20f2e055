/*
 * Gives typed access to a Lottie animation, a recycler view and a toolbar of one screen. A
 * subclass looks up these views and passes them to the constructor.
 */
package com.selmevio.booster.professor.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;

public abstract class AbstractRecyclerBinding3 extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The three views are stored unchanged as final fields after the superclass records the root
   * view.
   */
  protected AbstractRecyclerBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animation, RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animation = animation;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
