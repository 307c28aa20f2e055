/*
 * Binds the card grid layout, which has no data expressions. mapBindings fills a nine-slot array
 * with the root FrameLayout in slot 0 and eight id-mapped views in slots 1–8. The private
 * constructor hands those views to CardGridBinding in parameter order. mDirtyFlags is read and
 * written only under the instance lock: invalidateAll sets it and requests a rebind, and
 * executeBindings simply clears it.
 */
package com.selmevio.booster.professor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.selmevio.booster.professor.R;

public class CardGridBindingImpl extends CardGridBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull
  private final FrameLayout rootLayout;

  private long mDirtyFlags = -1l;

  // view ids mapped to their index in the bindings array
  static {
    // Slot numbers do not follow parameter order. For example, btn_primary sits in slot 8 yet is
    // the first view argument, and third_icon in slot 2 becomes thirdIcon.
    sViewsWithIds.put(R.id.card_view, 1);
    sViewsWithIds.put(R.id.third_icon, 2);
    sViewsWithIds.put(R.id.first_icon, 3);
    sViewsWithIds.put(R.id.second_icon, 4);
    sViewsWithIds.put(R.id.content_view, 5);
    sViewsWithIds.put(R.id.label_text, 6);
    sViewsWithIds.put(R.id.left_layout, 7);
    sViewsWithIds.put(R.id.btn_primary, 8);
  }

  public CardGridBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 9 must cover the highest index the private constructor reads, 8, plus root slot 0.
    // A smaller array would make bindings[8] throw ArrayIndexOutOfBoundsException.
    this(bindingComponent, root, CardGridBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private CardGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[8]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag after mapping; setRootTag then records this binding on the root view.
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
