package com.selmevio.booster.professor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.selmevio.booster.professor.R;

/**
 * Binding of layout/activity_game_list.xml. The layout declares no variables, so a binding pass only clears
 * the dirty flag.
 */
public class AppBarBinding extends LottieListBinding {

  /**
   * No included layouts, so mapBindings creates no child bindings here.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Id-to-slot table read by mapBindings: app bar 1, animation 2, recycler 3, toolbar 4, title 5.
   * Slot 0 is the root LinearLayout.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar_layout, 1);
    sViewsWithIds.put(R.id.animation_view, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.title_view, 5);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1;

  public AppBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots, the root plus five ids. This count and the table above must change together.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private AppBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Hands the mapped views to the superclass in its parameter order. A slot of the wrong type
    // fails here with ClassCastException.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (LottieAnimationView) bindings[2]
        , (RecyclerView) bindings[3]
        , (Toolbar) bindings[4]
        , (AppCompatTextView) bindings[5]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Removes any tag from the root LinearLayout once it has been mapped.
    this.mboundView0.setTag(null);
    // Registers this binding on the root view, where the library's lookup by view finds it.
    setRootTag(root);
    // Marks the binding dirty so a first pass is queued.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The flag is set under the instance lock that hasPendingBindings and executeBindings also
      // take, so it is read and cleared consistently.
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
    // Accepts any variableId and keeps nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // After this, hasPendingBindings returns false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
