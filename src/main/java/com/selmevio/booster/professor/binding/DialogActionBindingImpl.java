/*
 * Builds a DialogActionBinding by mapping a five-slot array from the inflated layout through a
 * fixed id table, with the ConstraintLayout root at slot 0 kept in its own field. No variables or
 * observed fields exist. The dirty flag only marks that the first binding pass is pending, and
 * executeBindings clears it without updating any view.
 */
package com.selmevio.booster.professor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.selmevio.booster.professor.R;

public class DialogActionBindingImpl extends DialogActionBinding {

    // Included layouts
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * It starts with every bit set, and the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1;

    static {
        // The four ids take slots 1 through 4. Slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.text_message, 1);
        sViewsWithIds.put(R.id.text_title, 2);
        sViewsWithIds.put(R.id.permission_container, 3);
        sViewsWithIds.put(R.id.confirm_button, 4);
    }

    public DialogActionBindingImpl(
        @Nullable final DataBindingComponent bindingComponent,
        @NonNull final View root
    ) {
        // The size of 5 is the highest slot, 4, plus one.
        this(
            bindingComponent,
            root,
            ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                5,
                sIncludes,
                sViewsWithIds
            )
        );
    }

    private DialogActionBindingImpl(
        final DataBindingComponent bindingComponent,
        final View root,
        final Object[] bindings
    ) {
        // Slot 3 (permission_container) goes to the FrameLayout parameter. Local field count 0
        // means nothing is observed.
        super(
            bindingComponent,
            root,
            0,
            (Button) bindings[4],
            (FrameLayout) bindings[3],
            (TextView) bindings[2],
            (TextView) bindings[1]
        );

        // initialize components
        rootLayout = (ConstraintLayout) bindings[0];
        // The root's mapping tag is cleared once mapping is done, and setRootTag then ties the
        // root view to this binding.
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
        // With no expressions, the only work is clearing the pending flag under the lock.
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
