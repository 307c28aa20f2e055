/*
 * Base binding for the network_monitor_loading_fragment layout, exposing a Lottie animation, a
 * RecyclerView and three text views. Besides the constructor used by subclasses, it offers static
 * inflate methods that inflate that layout and return whichever binding data binding maps to it,
 * typed as this class.
 */
package com.selmevio.booster.professor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.selmevio.booster.professor.R;

public abstract class AbstractLottieListBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  protected AbstractLottieListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout firstFinishLayout, ConstraintLayout movedLayout, Guideline guideTop,
      ImageView offLine, ImageView scookLogo1, LottieAnimationView lottieView,
      RecyclerView recyclerView, TextView firstText, TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieView = lottieView;
    this.recyclerView = recyclerView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @NonNull
  public static AbstractLottieListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AbstractLottieListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding registered for that layout. The cast to this type holds only if the
    // registered binding extends this class.
    return ViewDataBinding.<AbstractLottieListBinding>inflateInternal(inflater, R.layout.network_monitor_loading_fragment, root, attachToRoot, component);
  }
}
