/*
 * Declares the views of the fragment_media_detail layout as public final fields, plus a bindable
 * ChatCleanViewModel slot that concrete bindings fill through setViewModel. Both inflate overloads
 * end in inflateInternal with that layout id, and the shorter one supplies the default binding
 * component from DataBindingUtil. The view fields are assigned once in the constructor and stay
 * fixed, while the view model can be replaced at any time.
 */
package com.selmevio.booster.professor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.selmevio.booster.professor.R;

public abstract class WechatCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final Button button;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  /**
   * Written by setViewModel in the concrete binding, which also announces the change under
   * property id 12.
   */
  @Bindable
  protected com.selmevio.booster.professor.wechat.ChatCleanViewModel mViewModel;

  protected WechatCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, Button button, FrameLayout container, RecyclerView list, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.button = button;
    this.container = container;
    this.list = list;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable com.selmevio.booster.professor.wechat.ChatCleanViewModel viewModel);

  @NonNull
  public static WechatCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the app-wide default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WechatCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WechatCardBinding>inflateInternal(inflater, R.layout.fragment_media_detail, root, attachToRoot, component);
  }
}
