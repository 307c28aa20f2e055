/*
 * Declares an ImageView, a LinearLayout and a TextView for the fragment_empty layout and provides
 * inflate helpers. The two-argument inflate delegates with DataBindingUtil's default component.
 * The four-argument form calls inflateInternal for that layout and returns the binding built for
 * it.
 */
package com.selmevio.booster.professor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selmevio.booster.professor.R;

public abstract class ImageTextBinding3 extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView;

  protected ImageTextBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LinearLayout linearLayout, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.textView = textView;
  }

  @NonNull
  public static ImageTextBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageTextBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The generic is unchecked, so the binding made for fragment_empty must extend
    // ImageTextBinding3, or the caller's assignment throws ClassCastException.
    return ViewDataBinding.<ImageTextBinding3>inflateInternal(inflater, R.layout.fragment_empty, root, attachToRoot, component);
  }
}
