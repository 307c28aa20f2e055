/*
 * Binds a view tree rooted at a ConstraintLayout and tracks one model through setViewModel. The
 * root plus nine views found by id are passed to the parent class. Dirty state lives in two bits
 * of mDirtyFlags: 0x1 is set by setViewModel and 0x2 by invalidateAll, and both ask for a rebind.
 * executeBindings clears every bit without reading the model, so a pass changes no views. For
 * example, construction leaves 0x2, setViewModel makes it 0x3, and the next pass returns it to 0,
 * after which hasPendingBindings reports false.
 */
package com.selmevio.booster.professor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.selmevio.booster.professor.R;

/**
 * Binding of layout/boost_loading_fragment.xml.
 */
public class CountItemBinding extends BoostFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 9 follow the root at slot 0, so mapBindings is given a length of 10.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_icon, 1);
    sViewsWithIds.put(R.id.bottom_icon, 2);
    sViewsWithIds.put(R.id.progress_container, 3);
    sViewsWithIds.put(R.id.progress_bar, 4);
    sViewsWithIds.put(R.id.item_list, 5);
    sViewsWithIds.put(R.id.title_text, 6);
    sViewsWithIds.put(R.id.subtitle_text, 7);
    sViewsWithIds.put(R.id.progress_percent, 8);
    sViewsWithIds.put(R.id.footer_text, 9);
  }

  // dirty flag
  private long mDirtyFlags = -1;

  public CountItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private CountItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root at slot 0 is passed up to the parent rather than kept in a field here, so its tag
    // is cleared below through the inherited rootLayout.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (RelativeLayout) bindings[3]
        , (ProgressBar) bindings[4]
        , (RecyclerView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
    );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning replaces the initial -1, leaving only the invalidate-all bit set.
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
    // Only id 12 is accepted, the same id setViewModel reports through notifyPropertyChanged; any
    // other id returns false and nothing is stored. A non-null value of another type throws
    // ClassCastException at the cast.
    if (12 == variableId) {
      setViewModel((com.selmevio.booster.professor.boost.loading.BoostViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.selmevio.booster.professor.boost.loading.BoostViewModel viewModel) {
    // Null is stored as is. Bit 0x1 then marks the model as changed, listeners for id 12 are
    // notified, and a rebind is requested.
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local observable fields exist (the constructor passes a count of 0), so there is never a
    // change to react to.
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
