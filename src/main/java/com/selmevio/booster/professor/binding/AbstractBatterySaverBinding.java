/*
 * Exposes the progress view and status text of the battery saver progress layout, and inflates
 * that layout through the data binding library. The library builds the concrete binding and fills
 * these two fields.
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
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.view.BatterySaverProgressView;

public abstract class AbstractBatterySaverBinding extends ViewDataBinding {
  @NonNull
  public final BatterySaverProgressView progressView;

  @NonNull
  public final TextView statusText;

  protected AbstractBatterySaverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BatterySaverProgressView progressView, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressView = progressView;
    this.statusText = statusText;
  }

  @NonNull
  public static AbstractBatterySaverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the process-wide default component set through DataBindingUtil, which is null
    // if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AbstractBatterySaverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so callers choose only the parent and whether to attach to it. The
    // library picks the concrete binding class for this layout, and the generic argument casts it
    // to this type.
    return ViewDataBinding.<AbstractBatterySaverBinding>inflateInternal(inflater, R.layout.battery_saver_progress_fragment, root, attachToRoot, component);
  }
}
