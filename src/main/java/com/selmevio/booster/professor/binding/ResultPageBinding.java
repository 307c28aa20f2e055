/*
 * Binds a list screen's ten id-mapped views and shows two observable strings from a view model.
 * setViewModel stores the model and marks flag 0x4, while changes to the model's sizeText or
 * unitText arrive through onFieldChange and mark 0x1 or 0x2; each path sets flags under the lock
 * and requests a rebind. executeBindings then snapshots and clears the flags, re-registers and
 * reads only the fields whose masks match, and writes the results into sizeText and countText.
 * With no model set, both views receive null.
 */
package com.selmevio.booster.professor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.selmevio.booster.professor.R;

/**
 * Binding of layout/fragment_chat_clean_list.xml.
 */
public class ResultPageBinding extends DetailPanelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each index is the slot mapBindings fills, and it matches the cast position in the private
    // constructor: bindings[1] goes in as the Button and bindings[10] as the last TextView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.action_button, 1);
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.content_group, 3);
    sViewsWithIds.put(R.id.count_text, 4);
    sViewsWithIds.put(R.id.divider, 5);
    sViewsWithIds.put(R.id.progress_bar, 6);
    sViewsWithIds.put(R.id.recycler_view, 7);
    sViewsWithIds.put(R.id.size_text, 8);
    sViewsWithIds.put(R.id.status_text, 9);
    sViewsWithIds.put(R.id.time_text, 10);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1;

  public ResultPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots: index 0 for the root plus the ten ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ResultPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local observable slots: 0 for viewModel.sizeText and 1 for viewModel.unitText. These are
    // the ids that updateRegistration and onFieldChange use.
    super(bindingComponent, root, 2
        , (Button) bindings[1]
        , (FrameLayout) bindings[2]
        , (Group) bindings[3]
        , (TextView) bindings[4]
        , (View) bindings[5]
        , (ProgressBar) bindings[6]
        , (RecyclerView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
    );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The root, countText and sizeText carried the tags mapBindings reads to find bound views, and
    // those tags are cleared once the views are collected.
    this.mboundView0.setTag(null);
    this.countText.setTag(null);
    this.sizeText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 is the invalidate-all flag and lies in both masks (0x8 & 0xd and 0x8 & 0xe both give
      // 0x8), so the first pass reads and writes both texts.
      mDirtyFlags = 0x8L;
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
    // 12 is the id that setViewModel also passes to notifyPropertyChanged; any other id is refused
    // with false.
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
      // 0x4 lies in both 0xd and 0xe, so a new model makes the next pass re-register and reread
      // both strings.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: 0 for sizeText, 1 for unitText. Other
    // slots return false.
    switch (localFieldId) {
      case 0:
        return onChangeViewModelSizeText((ObservableField<String>) object, fieldId);
      case 1:
        return onChangeViewModelUnitText((ObservableField<String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelSizeText(ObservableField<String> viewModelSizeText, int fieldId) {
    // ObservableField reports fieldId 0 when its value is set. Returning true makes the base
    // request a rebind, and flag 0x1 limits the next pass to sizeText.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelUnitText(ObservableField<String> viewModelUnitText, int fieldId) {
    // Flag 0x2 is outside 0xd, so a unitText change rewrites countText only.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags under the lock means a change that arrives mid-pass sets fresh
    // flags and triggers another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableField<String> viewModelSizeText = null;
    String viewModelSizeTextGet = null;
    ObservableField<String> viewModelUnitText = null;
    String viewModelUnitTextGet = null;
    // Reading the field once keeps the whole pass on a single model.
    com.selmevio.booster.professor.wechat.ChatCleanViewModel viewModel = mViewModel;

    // 0xf covers all four flags; when none is set, no field is read.
    if ((dirtyFlags & 0xfL) != 0) {
      // 0xd combines a sizeText change, a new model and invalidate-all.
      if ((dirtyFlags & 0xdL) != 0) {
        if (viewModel != null) {
          // read viewModel.sizeText
          viewModelSizeText = viewModel.sizeText;
        }
        // Registering slot 0 with the current field, or with null when there is no model, moves
        // the listener off any earlier model's field.
        updateRegistration(0, viewModelSizeText);
        if (viewModelSizeText != null) {
          // read viewModel.sizeText.get()
          viewModelSizeTextGet = viewModelSizeText.get();
        }
      }
      // 0xe combines a unitText change, a new model and invalidate-all. For example, a unitText
      // change alone gives 0x2, which passes this test but fails the 0xd one.
      if ((dirtyFlags & 0xeL) != 0) {
        if (viewModel != null) {
          // read viewModel.unitText
          viewModelUnitText = viewModel.unitText;
        }
        updateRegistration(1, viewModelUnitText);
        if (viewModelUnitText != null) {
          // read viewModel.unitText.get()
          viewModelUnitTextGet = viewModelUnitText.get();
        }
      }
    }
    // The number shows in size_text and its unit beside it in count_text.
    if ((dirtyFlags & 0xdL) != 0) {
      // The write uses the same mask as the read, so a view is written only when its value was
      // just reread.
      TextViewBindingAdapter.setText(this.sizeText, viewModelSizeTextGet);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      TextViewBindingAdapter.setText(this.countText, viewModelUnitTextGet);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.sizeText
      flag 1 (0x2L): viewModel.unitText
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
  flag mapping end*/
}
