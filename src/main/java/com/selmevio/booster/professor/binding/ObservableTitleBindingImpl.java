/*
 * Binds the fragment_chat_clean_work layout, a FrameLayout root with one Lottie animation view, to
 * LottieCardBinding and keeps its ChatCleanViewModel. mDirtyFlags carries two bits, listed in the
 * mapping at the end: 0x1 for a view-model change and 0x2 for a full invalidation. setVariable
 * sends id 12 to setViewModel, which stores the model, sets its bit, notifies listeners and
 * requests a rebind. executeBindings then clears every bit without writing the model into any
 * view.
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
 * Binding of layout/fragment_chat_clean_work.xml.
 */
public class ObservableTitleBindingImpl extends LottieCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.animation, 1);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1;

  public ObservableTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 slots: the root at index 0 and the animation view at index 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ObservableTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LottieAnimationView) bindings[1]
    );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Uses the invalidate-all bit 0x2 and overwrites any pending 0x1, so a freshly built binding
      // holds 0x2.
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
    // Any other id returns false, which tells the caller that this binding does not take that
    // variable.
    if (12 == variableId) {
      // A non-null object that is not a ChatCleanViewModel makes this cast throw
      // ClassCastException; null passes through.
      setViewModel((com.selmevio.booster.professor.wechat.ChatCleanViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.selmevio.booster.professor.wechat.ChatCleanViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // ORed in so that a pending 0x2 survives: after construction, 0x2 | 0x1 gives 0x3, which
      // executeBindings later resets to 0.
      mDirtyFlags |= 0x1L;
    }
    // Reports the change under the same id, 12, that setVariable accepts.
    notifyPropertyChanged(12);
    super.requestRebind();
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
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
