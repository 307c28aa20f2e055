/*
 * Exposes fifteen typed view references from the battery_saver_scanning_fragment layout, among
 * them a RecyclerView, a LottieAnimationView, two ImageViews and several TextViews and
 * LinearLayouts. The constructor passes the component, root and local field count to
 * ViewDataBinding, then stores each view. Instances come from inflate, which delegates with the
 * default component to inflateInternal for that layout.
 */
package com.selmevio.booster.professor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.selmevio.booster.professor.R;

public abstract class FragmentScanningBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView appCountText;

  @NonNull
  public final RecyclerView appList;

  @NonNull
  public final ImageView batteryIcon;

  /**
   * Typed as a TextView, not a Button, so code that casts it to Button would fail.
   */
  @NonNull
  public final TextView cleanButton;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView healthIcon;

  @NonNull
  public final TextView healthText;

  @NonNull
  public final TextView lastChargedText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final LinearLayout resultContainer;

  @NonNull
  public final TextView temperatureText;

  @NonNull
  public final TextView voltageText;

  protected FragmentScanningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, TextView appCountText, RecyclerView appList, ImageView batteryIcon, TextView cleanButton, LinearLayout emptyView, LinearLayout header, ImageView healthIcon, TextView healthText, TextView lastChargedText, TextView levelText, LottieAnimationView loadingView, LinearLayout resultContainer, TextView temperatureText, TextView voltageText) {
    // Super runs first so ViewDataBinding is set up before the fields are assigned. The subclass
    // must pass arguments in exactly this order: many parameters share a type, so a swapped pair
    // would still compile and point a field at the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.appCountText = appCountText;
    this.appList = appList;
    this.batteryIcon = batteryIcon;
    this.cleanButton = cleanButton;
    this.emptyView = emptyView;
    this.header = header;
    this.healthIcon = healthIcon;
    this.healthText = healthText;
    this.lastChargedText = lastChargedText;
    this.levelText = levelText;
    this.loadingView = loadingView;
    this.resultContainer = resultContainer;
    this.temperatureText = temperatureText;
    this.voltageText = voltageText;
  }

  @NonNull
  public static FragmentScanningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The binding created for this layout must be a subclass of this type; otherwise the unchecked
    // result fails with ClassCastException where the caller assigns it.
    return ViewDataBinding.<FragmentScanningBinding>inflateInternal(inflater, R.layout.battery_saver_scanning_fragment, root, attachToRoot, component);
  }
}
