/*
 * Builds a ToolbarBinding2 by mapping a four-slot array from the inflated layout through a fixed
 * id table, keeping the ConstraintLayout root at slot 0 in its own field. No variables or observed
 * fields exist. The dirty flag only records that the first binding pass is due, and
 * executeBindings clears it without updating any view.
 */
package com.selmevio.booster.professor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.selmevio.booster.professor.R;

public class ToolbarBindingImpl extends ToolbarBinding2 {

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
     * bit used.
     */
    private long mDirtyFlags = -1;

    static {
        // The three ids take slots 1 through 3, and slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.fragment_container, 3);
    }

    public ToolbarBindingImpl(
        @Nullable final DataBindingComponent bindingComponent,
        @NonNull final View root
    ) {
        // The size of 4 is the highest slot, 3, plus one.
        this(
            bindingComponent,
            root,
            ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                4,
                sIncludes,
                sViewsWithIds
            )
        );
    }

    private ToolbarBindingImpl(
        final DataBindingComponent bindingComponent,
        final View root,
        final Object[] bindings
    ) {
        // Slot 1 (appBar) and slot 3 (fragment_container) go to the AppBarLayout and FrameLayout
        // parameters. Local field count 0 means nothing is observed.
        super(
            bindingComponent,
            root,
            0,
            (AppBarLayout) bindings[1],
            (FrameLayout) bindings[3],
            (Toolbar) bindings[2]
        );

        // initialize components
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // After the root's mapping tag is cleared, setRootTag ties the root view to this binding.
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
            // Setting the flag and requesting a rebind schedules a call to executeBindings.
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
        // Only the pending flag is cleared, so hasPendingBindings returns false afterwards until
        // invalidateAll runs again.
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
