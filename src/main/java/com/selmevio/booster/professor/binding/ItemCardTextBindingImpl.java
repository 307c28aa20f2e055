/*
 * Binds a card item with an image and a title through IconLabelBinding. mapBindings fills a
 * three-slot array with the CardView root at 0, item_image at 1 and item_title at 2. The private
 * constructor casts the two child views and forwards them. No expressions are bound, so
 * invalidateAll and executeBindings only set and clear mDirtyFlags under the instance lock.
 */
package com.selmevio.booster.professor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.selmevio.booster.professor.R;

public class ItemCardTextBindingImpl extends IconLabelBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull
  private final CardView cardView;

  private long mDirtyFlags = -1l;

  // view ids mapped to their index in the bindings array
  static {
    sViewsWithIds.put(R.id.item_image, 1);
    sViewsWithIds.put(R.id.item_title, 2);
  }

  public ItemCardTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 3 covers root slot 0 plus the two id slots, which are exactly the indices 0–2 the
    // private constructor reads.
    this(bindingComponent, root, IconLabelBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
      // The class has no variable fields, so nothing is stored and every id reports true.
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  private ItemCardTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.cardView = (androidx.cardview.widget.CardView) bindings[0];
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
