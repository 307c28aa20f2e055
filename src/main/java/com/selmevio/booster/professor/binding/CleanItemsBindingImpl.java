/*
 * Builds a CleanItemsBinding from an inflated layout by finding its views through a fixed table
 * that maps view ids to array slots, then passing those slots to the base constructor. The layout
 * has no bound variables and no observed fields. Its dirty flag therefore only tracks whether the
 * first binding pass has run: invalidateAll sets it, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package com.selmevio.booster.professor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.selmevio.booster.professor.R;

public class CleanItemsBindingImpl extends CleanItemsBinding {

    // Included layouts
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * It starts at -1, with every bit set. The constructor's invalidateAll replaces it with 0x1,
     * the only bit this class uses.
     */
    private long mDirtyFlags = -1;

    static {
        // Each entry maps a layout id to its slot in the bindings array. Slot 0 is kept for the
        // root, so these ids take slots 1 through 16.
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.delete_size, 4);
        sViewsWithIds.put(R.id.file_item2, 5);
        sViewsWithIds.put(R.id.select_all_layout, 6);
        sViewsWithIds.put(R.id.file_item3, 7);
        sViewsWithIds.put(R.id.select_all_check_box, 8);
        sViewsWithIds.put(R.id.delete_layout, 9);
        sViewsWithIds.put(R.id.select_all_text, 10);
        sViewsWithIds.put(R.id.content, 11);
        sViewsWithIds.put(R.id.file_item1, 12);
        sViewsWithIds.put(R.id.view, 13);
        sViewsWithIds.put(R.id.count_choose, 14);
        sViewsWithIds.put(R.id.file_list, 15);
        sViewsWithIds.put(R.id.file_item4, 16);
    }

    public CleanItemsBindingImpl(
        @Nullable final DataBindingComponent bindingComponent,
        @NonNull final View root
    ) {
        // The array size of 17 is the highest slot, 16, plus one.
        this(
            bindingComponent,
            root,
            ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                17,
                sIncludes,
                sViewsWithIds
            )
        );
    }

    private CleanItemsBindingImpl(
        final DataBindingComponent bindingComponent,
        final View root,
        final Object[] bindings
    ) {
        // Local field count 0 means nothing is observed, so onFieldChange always returns false.
        // Slots map to the base constructor's parameters in order: for example, slot 15
        // (file_list) becomes headerLayout and slot 14 (count_choose) becomes countText.
        super(
            bindingComponent,
            root,
            0,
            (AppBarLayout) bindings[1],
            (CheckBox) bindings[8],
            (ConstraintLayout) bindings[3],
            (RelativeLayout) bindings[15],
            (RelativeLayout) bindings[9],
            (RelativeLayout) bindings[6],
            (RelativeLayout) bindings[11],
            (RelativeLayout) bindings[13],
            (Toolbar) bindings[2],
            (TextView) bindings[16],
            (TextView) bindings[10],
            (TextView) bindings[7],
            (TextView) bindings[12],
            (TextView) bindings[4],
            (TextView) bindings[5],
            (TextView) bindings[14]
        );

        // initialize components
        rootLayout = (LinearLayout) bindings[0];
        // The root's mapping tag is not needed once the views are in hand. setRootTag then links
        // the root view to this binding so the binding can be found from the view.
        rootLayout.setTag(null);
        setRootTag(root);
        // invalidate all bindings
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    protected void executeBindings() {
        // Only the flag is reset, because there are no expressions to write into views. After this
        // first pass hasPendingBindings returns false until invalidateAll runs again.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        boolean variableSet = true;
        return variableSet;
    }
}
