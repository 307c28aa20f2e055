/*
 * Binds the scan screen layout, which has no data expressions. The public constructor lets
 * mapBindings gather the root LinearLayout and twenty-one id-mapped views into a twenty-two-slot
 * array. The private constructor casts each slot and passes it to FragmentScanBinding in parameter
 * order. After construction, invalidateAll sets the dirty flag and requests a rebind.
 * executeBindings only resets the flag under the instance lock, after which hasPendingBindings
 * reports false.
 */
package com.selmevio.booster.professor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.selmevio.booster.professor.R;

public class FragmentScanBindingImpl extends FragmentScanBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1l;

  // view ids mapped to their index in the bindings array
  static {
    // Slots follow no visual order, and the private constructor must read each view from its own
    // slot. For example, title_view at 20 becomes titleView, and header_layout at 21 becomes
    // headerLayout.
    sViewsWithIds.put(R.id.coordinator_layout, 1);
    sViewsWithIds.put(R.id.appBar, 2);
    sViewsWithIds.put(R.id.collapsing_toolbar, 3);
    sViewsWithIds.put(R.id.hint_view, 4);
    sViewsWithIds.put(R.id.status_view, 5);
    sViewsWithIds.put(R.id.detail_view, 6);
    sViewsWithIds.put(R.id.message_view, 7);
    sViewsWithIds.put(R.id.progress_bar, 8);
    sViewsWithIds.put(R.id.space, 9);
    sViewsWithIds.put(R.id.left_ball, 10);
    sViewsWithIds.put(R.id.response_view, 11);
    sViewsWithIds.put(R.id.icon_image, 12);
    sViewsWithIds.put(R.id.result_list, 13);
    sViewsWithIds.put(R.id.animation_view, 14);
    sViewsWithIds.put(R.id.content_linear, 15);
    sViewsWithIds.put(R.id.btn_action, 16);
    sViewsWithIds.put(R.id.footer_layout, 17);
    sViewsWithIds.put(R.id.flash, 18);
    sViewsWithIds.put(R.id.version_view, 19);
    sViewsWithIds.put(R.id.title_view, 20);
    sViewsWithIds.put(R.id.header_layout, 21);
  }

  public FragmentScanBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 22 slots: the root at 0 plus id slots up to 21.
    this(bindingComponent, root, FragmentScanBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private FragmentScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 registers no observable, so onFieldChange has nothing to report and
    // returns false.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (android.widget.Button) bindings[16]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[10]
        , (com.airbnb.lottie.LottieAnimationView) bindings[14]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.ProgressBar) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[9]
        );
    // The root is kept privately because the base class has no field for it. Its tag is cleared,
    // and setRootTag then links the root view back to this binding.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
      // Any non-zero value marks the binding as pending; 1 is the only bit this layout uses.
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
