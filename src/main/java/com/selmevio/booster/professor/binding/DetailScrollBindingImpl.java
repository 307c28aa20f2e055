/*
 * Builds a DetailScrollBinding by mapping a layout's views into a seventeen-slot array through a
 * fixed id table and passing the slots to the base constructor. The scroll view at slot 0 is both
 * the root and the only kept field. No variables or observed fields exist here. The dirty flag
 * only records that the first binding pass is still due, and executeBindings clears it without
 * updating any view.
 */
package com.selmevio.booster.professor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.selmevio.booster.professor.R;

public class DetailScrollBindingImpl extends DetailScrollBinding {

    // Included layouts
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * It starts with every bit set. The constructor's invalidateAll narrows it to 0x1, the only
     * bit in use.
     */
    private long mDirtyFlags = -1;

    static {
        // Ids take slots 1 through 16, and slot 0 is the root, which has no id entry.
        sViewsWithIds.put(R.id.scanning_layout, 1);
        sViewsWithIds.put(R.id.clear_text, 2);
        sViewsWithIds.put(R.id.apps_list, 3);
        sViewsWithIds.put(R.id.content_container, 4);
        sViewsWithIds.put(R.id.countdown_layout, 5);
        sViewsWithIds.put(R.id.scanning_lottie, 6);
        sViewsWithIds.put(R.id.clear_size, 7);
        sViewsWithIds.put(R.id.files_text, 8);
        sViewsWithIds.put(R.id.files_size, 9);
        sViewsWithIds.put(R.id.barrier, 10);
        sViewsWithIds.put(R.id.clear_count, 11);
        sViewsWithIds.put(R.id.btn_primary, 12);
        sViewsWithIds.put(R.id.scanning_icon, 13);
        sViewsWithIds.put(R.id.list_view, 14);
        sViewsWithIds.put(R.id.clear_layout, 15);
        sViewsWithIds.put(R.id.files_list, 16);
    }

    public DetailScrollBindingImpl(
        @Nullable final DataBindingComponent bindingComponent,
        @NonNull final View root
    ) {
        // The size of 17 is the highest slot, 16, plus one.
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

    private DetailScrollBindingImpl(
        final DataBindingComponent bindingComponent,
        final View root,
        final Object[] bindings
    ) {
        // Slots map to constructor parameters in order: for example, slot 0 becomes scrollView,
        // slot 12 (btn_primary) becomes cancelButton and slot 14 (list_view) becomes appFilesList.
        // Local field count 0 means nothing is observed.
        super(
            bindingComponent,
            root,
            0,
            (LinearLayout) bindings[4],
            (Barrier) bindings[10],
            (AppCompatButton) bindings[12],
            (ConstraintLayout) bindings[1],
            (RelativeLayout) bindings[5],
            (ImageView) bindings[13],
            (LottieAnimationView) bindings[6],
            (LinearLayout) bindings[15],
            (NestedScrollView) bindings[0],
            (ConstraintLayout) bindings[3],
            (RecyclerView) bindings[14],
            (RecyclerView) bindings[16],
            (TextView) bindings[7],
            (AppCompatTextView) bindings[11],
            (AppCompatTextView) bindings[2],
            (TextView) bindings[9],
            (TextView) bindings[8]
        );

        // initialize components
        scrollView.setTag(null);
        // No separate root field is kept, because the base class already holds the root as
        // scrollView; its mapping tag was cleared on the line above.
        setRootTag(root);
        // invalidate all bindings
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // With no observed fields, no change notification can mark anything dirty.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Setting the flag and requesting a rebind makes the binding loop call executeBindings
        // once more.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This stays true from construction until the first executeBindings clears the flag.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared under the same lock that invalidateAll uses, so a concurrent
        // invalidation is either seen before the reset or sets the flag again afterwards.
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
