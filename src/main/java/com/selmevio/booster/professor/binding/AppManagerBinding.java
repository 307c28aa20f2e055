/*
 * Binds the app-manager layout to an AppManagerViewModel and shows either the Lottie animation or
 * the right-hand layout, according to the model's visibility flag. Setting the model, or a change
 * in its observed ObservableBoolean, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits, re-registers the listener on the current
 * observable and applies both visibilities. Every access to mDirtyFlags is synchronized on the
 * binding.
 */
package com.selmevio.booster.professor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.appmanager.AppManagerViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class AppManagerBinding extends FragmentAppManagerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout mRootLayout;

  /**
   * Bit 1 marks a change of the observed visibility value, bit 2 a new view model and bit 4 a full
   * invalidation. Starting at -1 leaves every bit set until the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  static  {
    includedLayouts = null;
    // Maps view ids to slots in the array that mapBindings returns. Slot 0 is the root, and slots
    // 1 and 2 are absent here, so they are filled from the views' binding tags rather than by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.tab_segment, 5);
    sViewsWithIds.put(R.id.pager, 6);
    sViewsWithIds.put(R.id.left_container, 7);
  }

  public AppManagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, sViewsWithIds));
  }

  private AppManagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (AppBarLayout) bindings[3], (ViewPager) bindings[6], (LottieAnimationView) bindings[2], (LinearLayout) bindings[7], (LinearLayout) bindings[1], (QMUITabSegment) bindings[5], (Toolbar) bindings[4]);
    // Clearing the tags that mapBindings read leaves the views' tag property free once the
    // references are held.
    this.animationView.setTag(null);
    this.rightLayout.setTag(null);
    this.mRootLayout = (LinearLayout) bindings[0];
    this.mRootLayout.setTag(null);
    setRootTag(root);
    // Schedules a first pass so the visibilities are applied even before a view model is set; with
    // no model, the animation is hidden and the right layout is shown.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 4;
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
    boolean variableSet = true;
    // Only variable id 13 is routed to setViewModel; any other id returns false, which reports
    // that the layout has no such variable.
    if (13 == variableId) {
      setViewModel((AppManagerViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AppManagerViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 2;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default: 
        return false;
      case 0 :{
        return onChangeModelVisibility((ObservableBoolean) object, fieldId);
      }
    }
  }
  private boolean onChangeModelVisibility(ObservableBoolean modelVisibility, int fieldId) {
    // Only field id 0 sets bit 1 and returns true to ask for a rebind; any other id is ignored.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 1;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    boolean modelVisibilityBoolean = false;
    int modelVisibilityViewGONEViewVISIBLE = 0;
    int layoutReVisibilityViewGONEViewVISIBLE = 0;
    ObservableBoolean modelVisibility = null;
    // Snapshot and clear under the lock, so a change that arrives later sets new bits for the next
    // pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AppManagerViewModel viewModel = this.viewModel;
    if ((dirtyFlags & 7) != 0) {
      if (viewModel != null) {
        // read viewModel.visibility
        modelVisibility = viewModel.visibility;
      }
      // Moves the listener in slot 0 to the current observable, or drops it when the model or its
      // field is null, so later changes to it reach onFieldChange.
      updateRegistration(0, modelVisibility);

      if (modelVisibility != null) {
        // read viewModel.visibility.get()
        modelVisibilityBoolean = modelVisibility.get();
      }
      if((dirtyFlags & 7) != 0) {
        if(modelVisibilityBoolean) {
            dirtyFlags |= 16L;
            dirtyFlags |= 64L;
        } else {
            dirtyFlags |= 8L;
            dirtyFlags |= 32L;
        }
      }

        // read viewModel.visibility ? View.GONE : View.VISIBLE
      modelVisibilityViewGONEViewVISIBLE = ((modelVisibilityBoolean) ? (View.GONE) : (View.VISIBLE));
        // read viewModel.visibility ? View.VISIBLE : View.GONE
      layoutReVisibilityViewGONEViewVISIBLE = ((modelVisibilityBoolean) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 7) != 0) {

      // The two views are mutually exclusive: true gives animationView VISIBLE and rightLayout
      // GONE, while false, a null model or a null field gives the reverse.
      this.animationView.setVisibility(layoutReVisibilityViewGONEViewVISIBLE);
      this.rightLayout.setVisibility(modelVisibilityViewGONEViewVISIBLE);
    }
  }
}
