/*
 * Binds the clean screen layout to a CleanViewModel: the action button's enabled state and
 * background follow the model's anyChecked flag, and the select-all icon follows its checkState
 * count. Replacing the model, or a change in either observable, only sets bits in mDirtyFlags and
 * requests a rebind. executeBindings later snapshots and clears those bits, re-reads only the
 * affected observables, re-registers listeners on them and pushes the values to the views.
 * Observer slot 0 watches anyChecked and slot 1 watches checkState, and their change callbacks
 * come back through onFieldChange.
 */
package com.android.common.filegadget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.android.common.filegadget.R;
import com.android.common.filegadget.ui.clean.CleanViewModel;
import com.android.common.filegadget.util.BindingAdapters;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class CleanLayoutBindingImpl extends CleanLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps layout ids to fixed positions in the array that mapBindings builds; positions 0 to 2
    // (root, select-all icon, action button) are the expression-bound views and are not listed
    // here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBar, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.tabs, 5);
    sViewsWithIds.put(R.id.vp, 6);
    sViewsWithIds.put(R.id.adLayout, 7);
    sViewsWithIds.put(R.id.viewBottom, 8);
    sViewsWithIds.put(R.id.llSelectAll, 9);
    sViewsWithIds.put(R.id.tvSelectAll, 10);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final AppCompatImageView ivSelectAll;

  // bit 0: anyChecked, bit 1: checkState, bit 2: view model, bit 3: invalidate all
  private long mDirtyFlags = -1L;

  public CleanLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is the size of the bindings array: indices 0 through 10 cover the three expression-bound
    // views plus the eight id-mapped ones.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private CleanLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 2 as the observer slot count, matching the two observables registered in
    // executeBindings; each cast relies on its index holding the view type the layout puts there.
    super(bindingComponent, root, 2, (LinearLayout) bindings[7], (AppBarLayout) bindings[3],
        (AppCompatButton) bindings[2], (LinearLayout) bindings[9], (TabLayout) bindings[5],
        (Toolbar) bindings[4], (AppCompatTextView) bindings[10], (View) bindings[8],
        (ViewPager) bindings[6]);
    // Views 0 to 2 are not in sViewsWithIds, so their tags are cleared once they have been mapped.
    btnAction.setTag(null);
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    ivSelectAll = (AppCompatImageView) bindings[1];
    ivSelectAll.setTag(null);
    setRootTag(root);
    // Runs last so the first binding pass sees every field already assigned and refreshes both the
    // button and the icon.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites rather than ORs: bit 3 alone falls inside both 0xd and 0xe, so the next pass
      // rebuilds everything.
      mDirtyFlags = 8L;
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

  /**
   * Routes a change from an observed field by its registration slot; a true result means a dirty
   * bit was set and the base class should schedule a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
      return onEnabledChanged((ObservableBoolean) object, fieldId);
      case 1 :
      return onSelectedCountChanged((ObservableInt) object, fieldId);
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

  private boolean onSelectedCountChanged(ObservableInt SelectedCount, int fieldId) {
    if (fieldId == com.android.common.filegadget.BindingVariables.enabled) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setCleanViewModel(@Nullable CleanViewModel CVM) {
    this.mCleanViewModel = CVM;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(com.android.common.filegadget.BindingVariables.viewModel);
    super.requestRebind();
  }

	@Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any other id returns false, so callers can tell that the variable does not belong to this
    // layout.
    if (com.android.common.filegadget.BindingVariables.viewModel == variableId) {
      setCleanViewModel((CleanViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

	@Override
  protected void executeBindings() {
    // Takes and clears the flags under the lock, so a change that arrives while views are being
    // updated sets fresh bits for another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CleanViewModel CVM = mCleanViewModel;

    int selectedCount = 0;
    boolean enabled = false;
    ObservableBoolean Enabled = null;
    ObservableInt SelectedCount = null;

    if ((dirtyFlags & 0xfL) != 0) {


      // 0xd covers anyChecked, the model and invalidate-all. For example, a flag value of 0x1
      // passes this test but fails the 0xe test below, so only the button is refreshed.
      if ((dirtyFlags & 0xdL) != 0) {

        if (CVM != null) {
          // read CleanViewModel.anyChecked
          Enabled = CVM.anyChecked;
        }
        // Registers slot 0 on the current observable, replacing any earlier one; with a null model
        // it passes null and anyChecked is no longer watched.
        updateRegistration(0, Enabled);



        // With no model or no observable, enabled stays false and the button ends up disabled.
        if (Enabled != null) {
          // read CleanViewModel.anyChecked.get()
          enabled = Enabled.get();
        }
      }

      // 0xe covers checkState, the model and invalidate-all; after setCleanViewModel sets 0x4,
      // both this block and the one above run.
      if ((dirtyFlags & 0xeL) != 0) {
        if (CVM != null) {
          // read CleanViewModel.checkState
          SelectedCount = CVM.checkState;
        }
        updateRegistration(1, SelectedCount);

        if (SelectedCount != null) {
          // read CleanViewModel.checkState.get()
          selectedCount = SelectedCount.get();
        }
      }
    }
    // Views are written only for the bits that changed, so an icon-only change leaves the button
    // untouched.
    if ((dirtyFlags & 0xdL) != 0) {

      BindingAdapters.setButtonBackground(this.btnAction, enabled);
      this.btnAction.setEnabled(enabled);
    }
    // selectedCount falls back to 0 when there is no model or no checkState.
    if ((dirtyFlags & 0xeL) != 0) {

      BindingAdapters.setCheckState(this.ivSelectAll, selectedCount);
    }
  }
}
