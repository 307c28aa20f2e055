/*
 * Binds the clean progress layout, exposing one Lottie animation and two text views for the caller
 * to update directly. The static inflate methods create the views and the binding together.
 */
package com.selmevio.booster.professor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.selmevio.booster.professor.R;

public abstract class AbstractLottieDualTextBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * Each view argument is stored as the matching final field, so the constructor's parameter order
   * must match the subclass's lookup.
   */
  protected AbstractLottieDualTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animation, TextView primaryText, TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animation = animation;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @NonNull
  public static AbstractLottieDualTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Shortcut that supplies the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AbstractLottieDualTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout resource is fixed here. The library maps it to its concrete binding class, and
    // that object comes back typed as this class.
    return ViewDataBinding.<AbstractLottieDualTextBinding>inflateInternal(inflater, R.layout.clean_progress_fragment, root, attachToRoot, component);
  }
}
