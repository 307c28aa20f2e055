/*
 * Declares an image anchor, a Lottie animation view and a summary text for the
 * general_transition_fragment layout, and offers inflate helpers for it. The two-argument inflate
 * passes DataBindingUtil's default component to the four-argument form. That form calls
 * inflateInternal with the layout and returns the resulting binding.
 */
package com.selmevio.booster.professor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.selmevio.booster.professor.R;

public abstract class FragmentGeneralTransitionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView anchorView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView summaryText;

  protected FragmentGeneralTransitionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView anchorView, LottieAnimationView animationView, TextView summaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorView = anchorView;
    this.animationView = animationView;
    this.summaryText = summaryText;
  }

  @NonNull
  public static FragmentGeneralTransitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGeneralTransitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The returned binding must extend this class, as GeneralTransitionFragmentBinding in this
    // package does. Because the generic is unchecked, any other type fails at the caller with
    // ClassCastException.
    return ViewDataBinding.<FragmentGeneralTransitionBinding>inflateInternal(inflater, R.layout.general_transition_fragment, root, attachToRoot, component);
  }
}
