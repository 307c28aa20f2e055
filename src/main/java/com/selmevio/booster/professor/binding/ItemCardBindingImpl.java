/*
 * Binds a card item layout through IconTitleSubtitleBinding. mapBindings gathers the CardView root
 * and three id-mapped views into a four-slot array. The private constructor passes the icon, title
 * and message views to the base. There are no data expressions or variables, so a binding pass
 * only moves mDirtyFlags from 1 back to 0.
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

public class ItemCardBindingImpl extends IconTitleSubtitleBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull
  private final CardView cardView;

  private long mDirtyFlags = -1l;

  // view ids mapped to their index in the bindings array
  static {
    // Slot order differs from argument order: item_icon in slot 3 is passed first, then text_title
    // from slot 1 and text_message from slot 2.
    sViewsWithIds.put(R.id.text_title, 1);
    sViewsWithIds.put(R.id.text_message, 2);
    sViewsWithIds.put(R.id.item_icon, 3);
  }

  /**
   * Delegates to the private constructor at the end of the class, which does the casts and the
   * first invalidateAll.
   */
  public ItemCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, IconTitleSubtitleBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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

  private ItemCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.cardView = (androidx.cardview.widget.CardView) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on the root view.
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
