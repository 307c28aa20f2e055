/*
 * Abstract binding for the notification_cleaner_progress_fragment layout. It exposes only the
 * layout's Lottie animation view, which LoadingBinding in this package fills in through the
 * constructor. The inflate overloads build the binding through ViewDataBinding, and the shorter
 * one supplies the default binding component.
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

public abstract class LottieOnlyBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  protected LottieOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
  }

  @NonNull
  public static LottieOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's current default component, so both overloads inflate the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LottieOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates notification_cleaner_progress_fragment under root, attaching it only when
    // attachToRoot is true.
    return ViewDataBinding.<LottieOnlyBinding>inflateInternal(inflater, R.layout.notification_cleaner_progress_fragment, root, attachToRoot, component);
  }
}
