/*
 * Binds a splash-style layout with a Lottie animation and no variables. Views are mapped by id
 * into a four-slot array, and the root itself becomes contentContainer in AbstractLottieBinding.
 * The single rebind the constructor schedules only clears the dirty flag.
 */
package com.selmevio.booster.professor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.selmevio.booster.professor.R;

public class LottieBinding extends AbstractLottieBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // splash_container fills slot 1 (frameContainer), animation_splash fills slot 2
    // (animationView) and text_view fills slot 3; slot 0 is the root.
    sViewsWithIds.put(R.id.splash_container, 1);
    sViewsWithIds.put(R.id.animation_splash, 2);
    sViewsWithIds.put(R.id.text_view, 3);
  }

  public LottieBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LottieBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[0], (FrameLayout) bindings[1], (LottieAnimationView) bindings[2], (TextView) bindings[3]);
    // The root is reached through contentContainer, since there is no separate root field, and its
    // binding tag is cleared.
    this.contentContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A single bit is used; it stays set from construction until executeBindings runs.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
