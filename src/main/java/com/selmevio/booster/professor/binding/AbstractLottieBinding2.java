/*
 * Binds the clipboard progress layout and exposes its Lottie animation view. The static inflate
 * methods build the view tree and its binding in one call.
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

public abstract class AbstractLottieBinding2 extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  protected AbstractLottieBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
  }

  @NonNull
  public static AbstractLottieBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component, so callers pass only the inflater, the parent and the
    // attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AbstractLottieBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id ties this binding type to one layout. The object returned is the
    // concrete subclass the library chose for it, cast to this type.
    return ViewDataBinding.<AbstractLottieBinding2>inflateInternal(inflater, R.layout.clipboard_progress_fragment, root, attachToRoot, component);
  }
}
