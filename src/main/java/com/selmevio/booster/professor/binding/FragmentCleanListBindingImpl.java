/*
 * Shows a ScanSummary in four text views of the cleaning list layout. setItem registers the item
 * as local field 0, so its property changes arrive in onFieldChange, and each change sets one bit
 * in mDirtyFlags. executeBindings then takes the flags, zeroes them and rewrites only the texts
 * whose mask overlaps the taken bits. Bits 0x20 (full refresh) and 0x1 (new item) occur in every
 * mask.
 */
package com.selmevio.booster.professor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.common.scan.ScanSummary;

public class FragmentCleanListBindingImpl extends FragmentCleanListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull
  private final CoordinatorLayout coordinatorLayout;

  /**
   * Filled from slot 4 and shows the item count. It stays private because FragmentCleanListBinding
   * has no field for it.
   */
  @NonNull
  private final TextView countView;

  private long mDirtyFlags = -1l;

  // view ids mapped to their index in the bindings array
  static {
    // Slots 1–4 are not listed because those views have no id; mapBindings locates them by their
    // binding tags, which the constructor clears afterwards.
    sViewsWithIds.put(R.id.appBar, 5);
    sViewsWithIds.put(R.id.collapsing_toolbar, 6);
    sViewsWithIds.put(R.id.select_all_box, 7);
    sViewsWithIds.put(R.id.list_clean, 8);
    sViewsWithIds.put(R.id.btn_action, 9);
  }

  public FragmentCleanListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, FragmentCleanListBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentCleanListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.google.android.material.appbar.AppBarLayout) bindings[5]
        , (android.widget.Button) bindings[9]
        , (android.widget.CheckBox) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    this.countView = (android.widget.TextView) bindings[4];
    this.countView.setTag(null);
    this.titleView.setTag(null);
    this.summaryView.setTag(null);
    this.footerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 is the full-refresh bit. Every mask in executeBindings (0x31, 0x29, 0x25, 0x23)
      // contains it, so all four texts are rewritten.
      mDirtyFlags = 32;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only local field 0, the item, is observed; any other id reports no change, so no rebind
        // is requested.
        return updateDirtyFlags((ScanSummary) object, fieldId);
    }
    return false;
  }

  // Marks the texts that depend on the changed property of the item as dirty
  private boolean updateDirtyFlags(ScanSummary item, int fieldId) {
    // Field id 0 sets 0x1, the same bit setItem sets, so every text is refreshed.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1l;
      }
      return true;
    }
    // Each other property id has its own bit: 10→0x2 (footer), 9→0x4 (summary), 5→0x8 (title) and
    // 4→0x10 (count), matching the masks in executeBindings.
    if (fieldId == 10) {
      synchronized(this) {
          mDirtyFlags |= 0x2l;
      }
      return true;
    }
    else if (fieldId == 9) {
      synchronized(this) {
          mDirtyFlags |= 0x4l;
      }
      return true;
    }
    else if (fieldId == 5) {
      synchronized(this) {
          mDirtyFlags |= 0x8l;
      }
      return true;
    }
    else if (fieldId == 4) {
      synchronized(this) {
          mDirtyFlags |= 0x10l;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setItem(@Nullable ScanSummary item) {
    // Moves the observation to the new item before storing it, so later property changes on it
    // reach onFieldChange; passing null just drops the old registration.
    updateRegistration(0, item);
    this.item = item;
    synchronized(this) {
      mDirtyFlags |= 0x1l;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only id 7 is accepted. A value that is not a ScanSummary throws ClassCastException, while
    // null is passed through to setItem.
    if (7 == variableId) {
      setItem((ScanSummary) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags under one lock means a change during this pass sets fresh bits
    // for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int itemCount = 0;
    java.lang.String sizeUnit = null;
    java.lang.String label = null;
    java.lang.String sizeValue = null;
    java.lang.String countItemToString = null;
    com.selmevio.booster.professor.common.scan.ScanSummary item = this.item;

    if ((dirtyFlags & 0x3fl) != 0) {
        if ((dirtyFlags & 0x25l) != 0) {
            if (item != null) {
                // read item.sizeUnit
                sizeUnit = item.getSizeUnit();
            }
        }
        // Example: a change with field id 4 sets 0x10. Since 0x10 & 0x31 is non-zero, the count is
        // reread; 0x25, 0x29 and 0x23 lack 0x10, so the other texts are left alone.
        if ((dirtyFlags & 0x31l) != 0) {
            if (item != null) {
                // read item.count
                itemCount = item.getCount();
            }
                // read String.valueOf(item.count)
                countItemToString = java.lang.String.valueOf(itemCount);
        }
        if ((dirtyFlags & 0x29l) != 0) {
            if (item != null) {
                // read item.label
                label = item.getLabel();
            }
        }
        if ((dirtyFlags & 0x23l) != 0) {
            if (item != null) {
                // read item.sizeValue
                sizeValue = item.getSizeValue();
            }
        }
    }
    // With a null item, itemCount stays 0, so the count view shows "0", while the other three
    // views are given null.
    if ((dirtyFlags & 0x31l) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countView, countItemToString);
    }
    if ((dirtyFlags & 0x29l) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, label);
    }
    if ((dirtyFlags & 0x25l) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryView, sizeUnit);
    }
    if ((dirtyFlags & 0x23l) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerView, sizeValue);
    }
  }
}
