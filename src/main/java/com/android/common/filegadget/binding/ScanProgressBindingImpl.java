/*
 * Finds the scan progress layout's root and its five id-mapped views and passes them to the base
 * binding; no values are bound. invalidateAll sets a single dirty bit and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether that pass is still
 * outstanding.
 */
package com.android.common.filegadget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.common.filegadget.R;

public class ScanProgressBindingImpl extends ScanProgressBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Gives each id a fixed slot from 1 to 5; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bgView, 1);
    sViewsWithIds.put(R.id.progress, 2);
    sViewsWithIds.put(R.id.tvScanProgress, 3);
    sViewsWithIds.put(R.id.tvStop, 4);
    sViewsWithIds.put(R.id.space, 5);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ScanProgressBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 slots: the root at 0 plus the five ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ScanProgressBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows the base constructor rather than slot order, so slot 5, the Space, is
    // passed before slots 3 and 4, the two text views.
    super(bindingComponent, root, 0, (View) bindings[1], (ProgressBar) bindings[2],
        (Space) bindings[5], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4]);
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The only dirty bit; it stays set until executeBindings runs.
      mDirtyFlags = 1L;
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
    boolean variableSet = true;
    return variableSet;
  }

  /**
   * With zero observer slots, no field change is ever reported as relevant.
   */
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
