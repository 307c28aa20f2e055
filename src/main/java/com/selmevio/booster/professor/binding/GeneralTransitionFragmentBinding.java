/*
 * Concrete binding for a RelativeLayout-rooted tree. It maps three views by id into the fields of
 * FragmentGeneralTransitionBinding and keeps the root privately. Construction ends with
 * invalidateAll, so one bit is pending until the first executeBindings, which simply zeroes
 * mDirtyFlags. No variable or observable field takes part.
 */
package com.selmevio.booster.professor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.selmevio.booster.professor.R;

/**
 * Binding of layout/general_transition_fragment.xml. The layout declares no variables, so a binding pass only clears
 * the dirty flag.
 */
public class GeneralTransitionFragmentBinding extends FragmentGeneralTransitionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The root occupies slot 0, so the three ids take slots 1 to 3 and mapBindings gets a length
    // of 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.anchor_view, 1);
    sViewsWithIds.put(R.id.animation_view, 2);
    sViewsWithIds.put(R.id.summary_text, 3);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1;

  public GeneralTransitionFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private GeneralTransitionFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type found in the inflated layout at that slot, or
    // construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (LottieAnimationView) bindings[2]
        , (TextView) bindings[3]
    );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Drops the tag mapBindings relied on; setRootTag then records this binding on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    // Every id is reported as set, though nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Zeroing the flags is the whole pass, and hasPendingBindings turns false afterwards.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
