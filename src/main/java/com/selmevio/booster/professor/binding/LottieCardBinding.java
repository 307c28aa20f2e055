/*
 * Abstract binding for the fragment_chat_clean_work layout. It exposes the layout's Lottie
 * animation view and a ChatCleanViewModel that a subclass stores through setViewModel. The static
 * inflate overloads build the binding through ViewDataBinding, and the three-argument form uses
 * the default binding component.
 */
package com.selmevio.booster.professor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.selmevio.booster.professor.R;

public abstract class LottieCardBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animation;

  @Bindable
  protected com.selmevio.booster.professor.wechat.ChatCleanViewModel mViewModel;

  protected LottieCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animation = animation;
  }

  public abstract void setViewModel(@Nullable com.selmevio.booster.professor.wechat.ChatCleanViewModel viewModel);

  @NonNull
  public static LottieCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Reads DataBindingUtil's default component at call time, so this overload behaves like
    // calling the four-argument form with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LottieCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_chat_clean_work under root, attaching it only when
    // attachToRoot is true, and returns the binding typed as LottieCardBinding.
    return ViewDataBinding.<LottieCardBinding>inflateInternal(inflater, R.layout.fragment_chat_clean_work, root, attachToRoot, component);
  }
}
