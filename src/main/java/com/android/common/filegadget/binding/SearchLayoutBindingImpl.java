/*
 * Resolves the search layout's root and its nine id-mapped views into the base binding and binds
 * no data. One id in the map comes from the platform resource class rather than the app's R. The
 * dirty-flag cycle only records whether the initial empty pass has run.
 */
package com.android.common.filegadget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.common.filegadget.R;
import com.google.android.material.appbar.AppBarLayout;

public class SearchLayoutBindingImpl extends SearchLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id gets a fixed slot from 1 to 9; slot 4 uses android.R.id.icon1, so the layout's view
    // must carry that platform id to be found.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvEmptyHolder, 1);
    sViewsWithIds.put(R.id.appBar, 2);
    sViewsWithIds.put(R.id.viewHeader, 3);
    sViewsWithIds.put(android.R.id.icon1, 4);
    sViewsWithIds.put(R.id.tvContent, 5);
    sViewsWithIds.put(R.id.ibTextDelete, 6);
    sViewsWithIds.put(R.id.btnSearch, 7);
    sViewsWithIds.put(R.id.adGroup, 8);
    sViewsWithIds.put(R.id.recyclerResult, 9);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public SearchLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 slots: the root at 0 and the nine ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private SearchLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from argument order: slot 8 (adGroup) comes first and slot 1
    // (tvEmptyHolder) near the end, so each index must stay paired with its parameter.
    super(bindingComponent, root, 0, (LinearLayout) bindings[8], (AppBarLayout) bindings[2],
        (AppCompatTextView) bindings[7], (AppCompatImageView) bindings[6],
        (AppCompatImageView) bindings[4], (RecyclerView) bindings[9],
        (AppCompatAutoCompleteTextView) bindings[5], (View) bindings[1],
        (View) bindings[3]);
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Single bit; once executeBindings clears it, hasPendingBindings returns false.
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
   * No observables are registered, so no field change can dirty this binding.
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
