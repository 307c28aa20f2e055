/*
 * Binds the duplicate-file layout to a DuplicateViewModel, so that the action button's enabled
 * state and background track the model's hasSelection flag. Setting the model, or a change to
 * hasSelection, only records a dirty bit and requests a rebind. executeBindings later takes those
 * bits, re-registers observer slot 0 on the current hasSelection, reads its value and applies it
 * to the button. The remaining views are only looked up and exposed through the base class.
 */
package com.android.common.filegadget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.common.filegadget.R;
import com.android.common.filegadget.ui.duplicate.DuplicateViewModel;
import com.android.common.filegadget.util.BindingAdapters;
import com.google.android.material.appbar.AppBarLayout;

public class DuplicateLayoutBindingImpl extends DuplicateLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Assigns each id-mapped view a fixed slot in the bindings array; slots 0 and 1, the root and
    // the action button, are not listed.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBar, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.adLayout, 4);
    sViewsWithIds.put(R.id.clHint, 5);
    sViewsWithIds.put(R.id.btnHintConfirm, 6);
    sViewsWithIds.put(R.id.recyclerDuplicate, 7);
    sViewsWithIds.put(R.id.viewBottom, 8);
    sViewsWithIds.put(R.id.contentGroup, 9);
    sViewsWithIds.put(R.id.tvEmptyHolder, 10);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  // bit 0: hasSelection, bit 1: view model, bit 2: invalidate all
  private long mDirtyFlags = -1L;

  public DuplicateLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 array slots: the two expression-bound views plus the nine id-mapped ones.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private DuplicateLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Reserves one observer slot, the one executeBindings uses for hasSelection.
    super(bindingComponent, root, 1, (LinearLayout) bindings[4], (AppBarLayout) bindings[2],
        (AppCompatButton) bindings[1], (AppCompatTextView) bindings[6],
        (ConstraintLayout) bindings[5], (Group) bindings[9], (RecyclerView) bindings[7],
        (Toolbar) bindings[3], (AppCompatTextView) bindings[10],
        (View) bindings[8]);
    btnAction.setTag(null);
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 2 alone is enough, because every dirty bit falls inside 0x7, the only mask
      // executeBindings tests.
      mDirtyFlags = 4L;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is ever registered, so any other slot id is ignored and reports no change.
    switch (localFieldId) {
      case 0 :
      return onEnabledChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onEnabledChanged(ObservableBoolean Enabled, int fieldId) {
    if (fieldId == com.android.common.filegadget.BindingVariables.enabled) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setDuplicateViewModel(@Nullable DuplicateViewModel FVM) {
    this.mDuplicateViewModel = FVM;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(com.android.common.filegadget.BindingVariables.viewModel);
    super.requestRebind();
  }

	@Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any id other than viewModel returns false and stores nothing.
    if (com.android.common.filegadget.BindingVariables.viewModel == variableId) {
      setDuplicateViewModel((DuplicateViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

	@Override
  protected void executeBindings() {
    // Snapshots and clears the flags under the lock, so a change that arrives during binding is
    // kept for the next pass.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean enabled = false;
    DuplicateViewModel FVM = mDuplicateViewModel;
    ObservableBoolean Enabled = null;

    // 0x7 spans all three bits, so any change re-reads hasSelection. For example,
    // setDuplicateViewModel(null) sets 0x2; Enabled stays null, slot 0 is unregistered, enabled
    // stays false and the button is disabled.
    if ((dirtyFlags & 0x7L) != 0) {



      if (FVM != null) {
        // read DuplicateViewModel.hasSelection
        Enabled = FVM.hasSelection;
      }
      updateRegistration(0, Enabled);



      if (Enabled != null) {
        // read DuplicateViewModel.hasSelection.get()
        enabled = Enabled.get();
      }
    }
    // Uses the same mask as above, so the button is written on every pass that had any dirty bit.
    if ((dirtyFlags & 0x7L) != 0) {

      BindingAdapters.setButtonBackground(this.btnAction, enabled);
      this.btnAction.setEnabled(enabled);
    }
  }
}
