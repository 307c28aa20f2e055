/*
 * Looks up the two id-mapped views of the file list layout and hands them to the base binding,
 * without binding any data. With no variables or observables, the dirty-flag cycle only tracks
 * whether the initial pass has run: invalidateAll sets a bit and executeBindings clears it.
 */
package com.android.common.filegadget.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.common.filegadget.R;

public class FileListBindingImpl extends FileListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvEmptyHolder, 1);
    sViewsWithIds.put(R.id.recyclerFile, 2);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public FileListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: the root at index 0 plus the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FileListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes zero observer slots because nothing is observed; onFieldChange therefore returns
    // false.
    super(bindingComponent, root, 0, (RecyclerView) bindings[2], (View) bindings[1]);
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The only bit in use; hasPendingBindings stays true until executeBindings resets it.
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
