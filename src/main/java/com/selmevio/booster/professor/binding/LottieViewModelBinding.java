/*
 * Abstract binding for the scan_fragment layout. It exposes the layout's Lottie animation view and
 * a ScanAction held in viewModel, which a subclass sets through setViewModel. The inflate
 * overloads create the binding through ViewDataBinding, and the three-argument form uses the
 * default binding component.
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

public abstract class LottieViewModelBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @Bindable
  protected com.selmevio.booster.professor.common.scan.ScanAction viewModel;

  protected LottieViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
  }

  public abstract void setViewModel(@Nullable com.selmevio.booster.professor.common.scan.ScanAction viewModel);

  @NonNull
  public static LottieViewModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so this overload matches the
    // four-argument form called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LottieViewModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates scan_fragment under root, attaching it only when attachToRoot is true, and returns
    // it as LottieViewModelBinding.
    return ViewDataBinding.<LottieViewModelBinding>inflateInternal(inflater, R.layout.scan_fragment, root, attachToRoot, component);
  }
}
