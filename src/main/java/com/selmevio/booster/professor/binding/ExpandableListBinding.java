/*
 * Concrete binding for a LinearLayout-rooted tree that fills ExpandableBinding's six view fields
 * and tracks a ScanViewModel. mapBindings collects the root and six views by id into a seven-slot
 * array; the root stays here and the rest go to the parent. Two dirty bits drive rebinding: 0x1
 * comes from setViewModel and 0x2 from invalidateAll, and each is followed by a rebind request.
 * executeBindings clears both without touching any view. After construction hasPendingBindings is
 * true until the first pass runs.
 */
package com.selmevio.booster.professor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.selmevio.booster.professor.R;

/**
 * Binding of layout/clean_scanning_fragment.xml.
 */
public class ExpandableListBinding extends ExpandableBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Ids map to slots 1 to 6; slot 0 is the root, so the length passed to mapBindings is 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.constraint_layout, 1);
    sViewsWithIds.put(R.id.expandable_list_view, 2);
    sViewsWithIds.put(R.id.image_view, 3);
    sViewsWithIds.put(R.id.progress_bar, 4);
    sViewsWithIds.put(R.id.text_view1, 5);
    sViewsWithIds.put(R.id.text_view2, 6);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1;

  public ExpandableListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ExpandableListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (ExpandableListView) bindings[2]
        , (ImageView) bindings[3]
        , (ProgressBar) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag mapBindings used on the root; setRootTag then lets this binding be found from
    // root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 replaces the initial -1, so a fresh binding has only the invalidate-all bit pending.
      mDirtyFlags = 0x2L;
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
    // Id 12 is the one setViewModel announces. Any other id returns false and stores nothing, and
    // a value of the wrong type fails the cast.
    if (12 == variableId) {
      setViewModel((com.selmevio.booster.professor.clean.model.ScanViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.selmevio.booster.professor.clean.model.ScanViewModel viewModel) {
    // Worked case: after construction the flags are 0x2; this sets bit 0x1, giving 0x3, and the
    // next executeBindings returns them to 0.
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are registered in the constructor, so there is no observable to report and
    // no rebind is ever triggered from here.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
