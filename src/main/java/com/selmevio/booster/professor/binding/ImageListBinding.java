/*
 * Binds a scrollable list-style layout that has no variables. Views found by id fill a five-slot
 * array and are handed to AbstractImageListBinding. The root ScrollView's tag is cleared and one
 * rebind is scheduled, which only resets the dirty flag.
 */
package com.selmevio.booster.professor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.selmevio.booster.professor.R;

public class ImageListBinding extends AbstractImageListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ScrollView mRootScrollView;

  private long mDirtyFlags = -1L;

  static  {
    includedLayouts = null;
    // Indices must match the casts in the constructor: icon_view 1 becomes iconView, label_view 2
    // becomes labelView, right_panel 3 becomes rightPanel and left_layout 4 becomes leftPanel.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon_view, 1);
    sViewsWithIds.put(R.id.label_view, 2);
    sViewsWithIds.put(R.id.right_panel, 3);
    sViewsWithIds.put(R.id.left_layout, 4);
  }

  public ImageListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
  }

  private ImageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[4], (LinearLayout) bindings[3], (TextView) bindings[2]);
    // Slot 0 is the root, so the layout's top element must be a ScrollView for this cast to
    // succeed.
    this.mRootScrollView = (ScrollView) bindings[0];
    this.mRootScrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 nothing is ever registered, so no field change can call for a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
