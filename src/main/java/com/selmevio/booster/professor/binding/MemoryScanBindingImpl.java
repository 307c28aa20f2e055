/*
 * Builds a MemoryScanBinding by mapping a nine-slot array from the inflated layout through a fixed
 * id table, keeping the ConstraintLayout root at slot 0 in its own field. No variables or observed
 * fields exist. The dirty flag only records that the first binding pass is due: invalidateAll sets
 * it, hasPendingBindings reports it, and executeBindings clears it.
 */
package com.selmevio.booster.professor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.view.MemoryScanningView;

public class MemoryScanBindingImpl extends MemoryScanBinding {

    // Included layouts
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * It starts with every bit set. The constructor's invalidateAll narrows it to 0x1, the only
     * bit in use.
     */
    private long mDirtyFlags = -1;

    static {
        // The ids take slots 1 through 8, and slot 0 is the root.
        sViewsWithIds.put(R.id.scanning_view, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.status_text, 3);
        sViewsWithIds.put(R.id.delete_button, 4);
        sViewsWithIds.put(R.id.back_button, 5);
        sViewsWithIds.put(R.id.share_button, 6);
        sViewsWithIds.put(R.id.content_container, 7);
        sViewsWithIds.put(R.id.list_view, 8);
    }

    public MemoryScanBindingImpl(
        @Nullable final DataBindingComponent bindingComponent,
        @NonNull final View root
    ) {
        // The size of 9 is the highest slot, 8, plus one.
        this(
            bindingComponent,
            root,
            ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                9,
                sIncludes,
                sViewsWithIds
            )
        );
    }

    private MemoryScanBindingImpl(
        final DataBindingComponent bindingComponent,
        final View root,
        final Object[] bindings
    ) {
        // Slot 7 (content_container) fills the base class's root field, and slot 2 (container)
        // goes to the ConstraintLayout parameter. Local field count 0 means nothing is observed.
        super(
            bindingComponent,
            root,
            0,
            (LinearLayout) bindings[7],
            (ConstraintLayout) bindings[2],
            (AppCompatImageButton) bindings[5],
            (AppCompatImageButton) bindings[6],
            (AppCompatImageButton) bindings[4],
            (MemoryScanningView) bindings[1],
            (RecyclerView) bindings[8],
            (AppCompatTextView) bindings[3]
        );

        // initialize components
        rootLayout = (ConstraintLayout) bindings[0];
        // The mapping tag on the layout root is cleared, and setRootTag then links the view passed
        // as root to this binding.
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
            // Setting the flag and requesting a rebind makes executeBindings run once more.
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
        // There are no expressions, so only the pending flag is reset, under the lock shared with
        // invalidateAll.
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
