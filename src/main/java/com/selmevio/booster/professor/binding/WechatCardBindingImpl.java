/*
 * Binds the fragment_media_detail layout with one variable, the ChatCleanViewModel. Dirty bit 0
 * marks a new view model and bit 1 marks a full invalidation, as the flag mapping at the end
 * records. setVariable routes id 12 to setViewModel, which stores the model, sets bit 0, notifies
 * listeners of property 12 and asks for a rebind. executeBindings then clears all bits without
 * reading the model, so no view takes values from it.
 */
package com.selmevio.booster.professor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.selmevio.booster.professor.R;

/**
 * Binding of layout/fragment_media_detail.xml.
 */
public class WechatCardBindingImpl extends WechatCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatar, 1);
    sViewsWithIds.put(R.id.button, 2);
    sViewsWithIds.put(R.id.container, 3);
    sViewsWithIds.put(R.id.list, 4);
    sViewsWithIds.put(R.id.title, 5);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1;

  public WechatCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root LinearLayout at 0 and the five ids above at 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private WechatCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (Button) bindings[2]
        , (FrameLayout) bindings[3]
        , (RecyclerView) bindings[4]
        , (TextView) bindings[5]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets bit 1, the invalidate-all bit, overwriting any pending bit 0.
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
    // 12 is the property id this binding also passes to notifyPropertyChanged; any other id
    // returns false so the caller knows it was not taken. A non-null value of another type throws
    // ClassCastException in the cast below.
    if (12 == variableId) {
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
      // OR keeps a pending invalidate-all bit; for example 0x2 becomes 0x3.
      mDirtyFlags |= 0x1L;
    }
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
