/*
 * Base binding for a layout whose content sits in a linear container around a frame that holds a
 * Lottie animation view. A subclass resolves these views and passes them in, and callers use the
 * fields to reach the container, the frame and the animation.
 */
package com.selmevio.booster.professor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AbstractLottieBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LottieAnimationView animationView;

  protected AbstractLottieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentContainer, FrameLayout frameContainer,
      LottieAnimationView animationView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.frameContainer = frameContainer;
    this.animationView = animationView;
  }
}
