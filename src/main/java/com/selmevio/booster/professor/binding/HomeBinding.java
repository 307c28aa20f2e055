/*
 * Binds the home layout, which declares no variables or observed fields. The constructor maps
 * views by id into a nine-slot array, passes them to AbstractHomeBinding and schedules one rebind.
 * Each rebind only clears the dirty flag, so the binding does no more than locate views and track
 * whether a pass is pending.
 */
package com.selmevio.booster.professor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.selmevio.booster.professor.R;

public class HomeBinding extends AbstractHomeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout mRootLayout;

  private long mDirtyFlags = -1L;

  static  {
    sIncludes = null;
    // Slot numbers are the indices the constructor reads. For example, R.id.left_layout goes to
    // slot 8, which is passed as leftContainer, and R.id.title_home goes to slot 7, which is
    // passed as titleView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.right_container, 3);
    sViewsWithIds.put(R.id.animation_home, 4);
    sViewsWithIds.put(R.id.subtitle_view, 5);
    sViewsWithIds.put(R.id.count_indicator, 6);
    sViewsWithIds.put(R.id.title_home, 7);
    sViewsWithIds.put(R.id.left_layout, 8);
  }

  public HomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (LottieAnimationView) bindings[4], (LinearLayout) bindings[8], (LinearLayout) bindings[3], (Toolbar) bindings[2], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[6]);
    this.mRootLayout = (LinearLayout) bindings[0];
    // Slot 0 holds the root; its binding tag is cleared once the reference is kept.
    this.mRootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 is the only flag, so hasPendingBindings stays true from construction until the first
      // executeBindings.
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
    // Accepts any id and ignores the value, since the layout has no variables.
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
