/*
 * Binds a layout rooted at a RelativeLayout and gives the superclass a BatterySaverProgressView
 * and a status TextView. mapBindings gathers the views once and the private constructor casts them
 * by slot. Nothing is bound from data, so the dirty flag is set at construction and cleared by the
 * first pass.
 */
package com.selmevio.booster.professor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.view.BatterySaverProgressView;

/**
 * Binding of layout/battery_saver_progress_fragment.xml. The layout declares no variables, so a binding pass only clears
 * the dirty flag.
 */
public class BatterySaverBinding extends AbstractBatterySaverBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 and 2 must match the order of the casts in the private constructor, progress view
    // first and text second. Swapped, the cast would throw a ClassCastException there.
    sViewsWithIds.put(R.id.progress_view, 1);
    sViewsWithIds.put(R.id.status_text, 2);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1;

  public BatterySaverBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private BatterySaverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (BatterySaverProgressView) bindings[1]
        , (TextView) bindings[2]
    );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Calling invalidateAll last means the first pass is requested only after every field above is
    // set.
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
      // Reads the flag under the same lock that invalidateAll and executeBindings use to write it,
      // so it reports true from construction until a pass has run.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
