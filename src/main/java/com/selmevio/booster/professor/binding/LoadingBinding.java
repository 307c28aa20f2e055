/*
 * Binds the notification_cleaner_progress_fragment layout, a FrameLayout root holding one Lottie
 * animation view, and passes that view up to LottieOnlyBinding. The public constructor maps the
 * inflated tree once, hands the view up by index, tags the root and marks the binding dirty. After
 * that, invalidateAll, hasPendingBindings and executeBindings coordinate through mDirtyFlags under
 * the object's own lock.
 */
package com.selmevio.booster.professor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.selmevio.booster.professor.R;

/**
 * Binding of layout/notification_cleaner_progress_fragment.xml. The layout declares no variables, so a binding pass only clears
 * the dirty flag.
 */
public class LoadingBinding extends LottieOnlyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The value is the array slot the view lands in: animation_view goes to index 1, because index
    // 0 is reserved for the root read below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.animation_view, 1);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1;

  public LoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 slots: the root at index 0 plus the one id-mapped view at index 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private LoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LottieAnimationView) bindings[1]
    );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Removes the tag mapBindings used to find the root; setRootTag then records this binding on
    // the root so it can be looked up from that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, so the dirty bit is set and the first pass is scheduled only after every view
    // field is assigned.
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
    // Nothing is stored; true is returned for any id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable is ever registered and no field change can
    // request a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
