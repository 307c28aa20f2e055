/*
 * Connects an inflated view tree whose root is a CoordinatorLayout to typed view references. Six
 * child views found by id go to the parent class, and the root is kept here. Construction runs
 * mapBindings once, then invalidateAll marks the binding dirty and requests a rebind.
 * executeBindings later just resets mDirtyFlags to zero, so hasPendingBindings is true only
 * between an invalidation and the next pass. No variable or observable field is stored or tracked.
 */
package com.selmevio.booster.professor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.selmevio.booster.professor.R;

/**
 * Binding of layout/general_result_fragment.xml. The layout declares no variables, so a binding pass only clears
 * the dirty flag.
 */
public class CoordinatorRecyclerBinding extends AbstractRecyclerBinding2 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the array mapBindings fills. Slot 0 is the root, so ids
    // start at 1, and the length 7 passed in the public constructor must be one more than the
    // highest slot.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar, 1);
    sViewsWithIds.put(R.id.frame_container, 2);
    sViewsWithIds.put(R.id.icon_view, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
    sViewsWithIds.put(R.id.scroll_view, 5);
    sViewsWithIds.put(R.id.title_text, 6);
  }

  // views
  @NonNull
  private final CoordinatorLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1;

  public CoordinatorRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private CoordinatorRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observables are registered, which is why onFieldChange
    // always returns false. Each cast must match the view type at that slot, or construction
    // throws ClassCastException.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (FrameLayout) bindings[2]
        , (ImageView) bindings[3]
        , (RecyclerView) bindings[4]
        , (NestedScrollView) bindings[5]
        , (TextView) bindings[6]
    );
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    // Clears the tag mapBindings read on the root; setRootTag then records this binding on root so
    // it can be looked up from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts with one pending pass: mDirtyFlags goes from -1 to 0x1 and a rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
