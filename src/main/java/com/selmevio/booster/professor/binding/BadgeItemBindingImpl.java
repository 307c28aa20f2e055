/*
 * Binds the badge item layout. The public constructor has mapBindings collect the root
 * ConstraintLayout and four id-mapped views into a five-slot array. The private constructor then
 * casts each slot to the type the base constructor expects. No data expressions are bound, so one
 * binding cycle is just invalidateAll setting the flag, requestRebind scheduling a pass, and
 * executeBindings clearing the flag again.
 */
package com.selmevio.booster.professor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.selmevio.booster.professor.R;

public class BadgeItemBindingImpl extends BadgeItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts non-zero, so hasPendingBindings reports true until the constructor's invalidateAll sets
   * it to 1 and the first executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1l;

  // view ids mapped to their index in the bindings array
  static {
    // Slot 0 is taken by the root, so the ids use slots 1–4. The private constructor must read the
    // same indices: badge from 2, icon from 1, tips from 4 and content_text from 3.
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.badge, 2);
    sViewsWithIds.put(R.id.content_text, 3);
    sViewsWithIds.put(R.id.tips, 4);
  }

  public BadgeItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, BadgeItemBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private BadgeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable object is ever registered, which is why
    // onFieldChange can always return false.
    super(bindingComponent, root, 0
        , (com.selmevio.booster.professor.view.BadgeView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
