/*
 * Binds the layout named fragment_deleteing and exposes its Lottie animation. Callers get both the
 * view tree and the binding from the static inflate methods.
 */
package com.selmevio.booster.professor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.selmevio.booster.professor.R;

public abstract class AbstractLottieBinding3 extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animation;

  protected AbstractLottieBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animation = animation;
  }

  @NonNull
  public static AbstractLottieBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AbstractLottieBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Always inflates the same layout resource. With attachToRoot true, the new view is added to
    // root; otherwise root only supplies layout parameters.
    return ViewDataBinding.<AbstractLottieBinding3>inflateInternal(inflater, R.layout.fragment_deleteing, root, attachToRoot, component);
  }
}
