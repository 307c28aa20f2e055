/*
 * Binds the network_monitor_loading_fragment layout. Its ConstraintLayout root holds two inner
 * ConstraintLayouts, a guideline, two image views, a Lottie animation, a RecyclerView and three
 * text views, and all ten go to AbstractLottieListBinding. The constructor maps the tree once,
 * passes the views by index, clears the root's tag, records the binding on the root and marks it
 * dirty. The other methods only track whether a pass is pending, through mDirtyFlags under the
 * object lock.
 */
package com.selmevio.booster.professor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.selmevio.booster.professor.R;

/**
 * Binding of layout/network_monitor_loading_fragment.xml. The layout declares no variables, so a binding pass only clears
 * the dirty flag.
 */
public class ProgressDetailBinding extends AbstractLottieListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each value is the array slot the view lands in, and the private constructor's casts must
    // follow this order. For example, lottie_view at 6 is read as a LottieAnimationView and
    // recycler_view at 7 as a RecyclerView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.first_finish_layout, 1);
    sViewsWithIds.put(R.id.moved_layout, 2);
    sViewsWithIds.put(R.id.guide_top, 3);
    sViewsWithIds.put(R.id.off_line, 4);
    sViewsWithIds.put(R.id.scook_logo1, 5);
    sViewsWithIds.put(R.id.lottie_view, 6);
    sViewsWithIds.put(R.id.recycler_view, 7);
    sViewsWithIds.put(R.id.first_text, 8);
    sViewsWithIds.put(R.id.second_text, 9);
    sViewsWithIds.put(R.id.third_text, 10);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1;

  public ProgressDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots: the root at index 0 plus ten id-mapped views at indices 1 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ProgressDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 and 2 are both ConstraintLayouts and slots 4 and 5 are both ImageViews, so only the
    // index order tells them apart.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (Guideline) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (LottieAnimationView) bindings[6]
        , (RecyclerView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
    );
    // The root is read from index 0, the slot mapBindings reserves for it.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the tag mapBindings used; setRootTag then stores this binding on the root for lookup.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Comes after every field is assigned, so the first scheduled pass runs on complete views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Written under the same lock that hasPendingBindings and executeBindings take, so all three
      // see a consistent value.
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
    // No value is stored; the method returns true for any id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable is registered and there is no change to react
    // to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
