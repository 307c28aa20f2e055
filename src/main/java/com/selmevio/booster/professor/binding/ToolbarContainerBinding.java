/*
 * Concrete binding for a layout with an app bar, a toolbar and a content container. mapBindings
 * fills a four-slot array, with slot 0 as the LinearLayout root and slots 1 to 3 taken from
 * sViewsWithIds. The private constructor casts the slots for AppBarToolbarBinding2. With no
 * variables, the rebind cycle only sets and clears one dirty bit.
 */
package com.selmevio.booster.professor.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmevio.booster.professor.R;

public class ToolbarContainerBinding extends AppBarToolbarBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so app bar, toolbar and container take slots 1 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.container, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ToolbarContainerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The count 4 is one more than the highest slot (3).
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ToolbarContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {

        // Slot 1 is the app bar, slot 3 the container and slot 2 the toolbar, matching the ids
        // registered above.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
        );

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, before setRootTag links this
        // binding.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Leaves one rebind pending, which clears the flags on the next frame.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Returns true until the first executeBindings clears the all-ones starting value.
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag, so assignment is enough.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes are never handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions; clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing a value.
        return true;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
