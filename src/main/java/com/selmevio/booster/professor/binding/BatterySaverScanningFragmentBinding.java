/*
 * Binds a layout with fifteen named views, from buttons and text fields to a RecyclerView and a
 * LottieAnimationView, and passes each to the superclass constructor. mapBindings fills a
 * sixteen-slot array, and the private constructor unpacks it by index. No variable or observable
 * field is declared, so rebinding only resets the dirty flag.
 */
package com.selmevio.booster.professor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.selmevio.booster.professor.R;

/**
 * Binding of layout/battery_saver_scanning_fragment.xml. The layout declares no variables, so a binding pass only clears
 * the dirty flag.
 */
public class BatterySaverScanningFragmentBinding extends FragmentScanningBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Ids are numbered 1 to 15 in the order the superclass constructor takes its views. A new id
    // needs both a slot here and a matching cast below.
    sViewsWithIds.put(R.id.action_button, 1);
    sViewsWithIds.put(R.id.app_count_text, 2);
    sViewsWithIds.put(R.id.app_list, 3);
    sViewsWithIds.put(R.id.battery_icon, 4);
    sViewsWithIds.put(R.id.clean_button, 5);
    sViewsWithIds.put(R.id.empty_view, 6);
    sViewsWithIds.put(R.id.header, 7);
    sViewsWithIds.put(R.id.health_icon, 8);
    sViewsWithIds.put(R.id.health_text, 9);
    sViewsWithIds.put(R.id.last_charged_text, 10);
    sViewsWithIds.put(R.id.level_text, 11);
    sViewsWithIds.put(R.id.loading_view, 12);
    sViewsWithIds.put(R.id.result_container, 13);
    sViewsWithIds.put(R.id.temperature_text, 14);
    sViewsWithIds.put(R.id.voltage_text, 15);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1;

  public BatterySaverScanningFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 slots: slot 0 for the root plus the fifteen ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private BatterySaverScanningFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must fit the view found at that slot, for example a LottieAnimationView at slot 12
    // and a RecyclerView at slot 3; otherwise the constructor throws ClassCastException.
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (TextView) bindings[2]
        , (RecyclerView) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[5]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[7]
        , (ImageView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (LottieAnimationView) bindings[12]
        , (LinearLayout) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
    );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable exists, so any id is answered with true and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0, no observable is ever registered, so there is no field change
    // to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the whole pass; none of the mapped views is written here.
      mDirtyFlags = 0;
    }
  }
}
