/*
 * Binds a page of four MineItem rows under a title bar, with no variables or observed fields. The
 * constructor maps views by id into an eight-slot array and passes them to AbstractMineBinding. It
 * then clears the root ConstraintLayout's tag and schedules a rebind that only resets the dirty
 * flag.
 */
package com.selmevio.booster.professor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.view.MineItem;

public class MineBinding extends AbstractMineBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mRootLayout;

  private long mDirtyFlags = -1L;

  static  {
    sIncludes = null;
    // Slots do not follow row order: item_one is 5, item_two is 7, item_three is 6 and item_four
    // is 4. Adding or moving an id means updating the indices in the constructor call as well.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_layout, 1);
    sViewsWithIds.put(R.id.back_btn, 2);
    sViewsWithIds.put(R.id.title_mine, 3);
    sViewsWithIds.put(R.id.item_four, 4);
    sViewsWithIds.put(R.id.item_one, 5);
    sViewsWithIds.put(R.id.item_three, 6);
    sViewsWithIds.put(R.id.item_two, 7);
  }

  public MineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private MineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows AbstractMineBinding's parameters, so bindings[5] becomes itemOne
    // and bindings[4] becomes itemFour.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (MineItem) bindings[5], (MineItem) bindings[7], (MineItem) bindings[6], (MineItem) bindings[4], (RelativeLayout) bindings[1], (TextView) bindings[3]);
    this.mRootLayout = (ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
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
    // Every id is accepted and its value ignored, since there is nothing to bind.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
