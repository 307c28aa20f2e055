/*
 * Concrete binding for a screen with a toolbar over two RecyclerViews. mapBindings fills a
 * four-slot array, with slot 0 as the LinearLayout root and slots 1 to 3 taken from sViewsWithIds.
 * The private constructor casts the slots into the RecyclerToolbarBinding fields. The class has no
 * variables, so its rebind cycle only sets and clears one dirty bit.
 */
package com.selmevio.booster.professor.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmevio.booster.professor.R;

public class RecyclerListBinding extends RecyclerToolbarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so toolbar, top list and bottom list take slots 1 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.top_list, 2);
        sViewsWithIds.put(R.id.bottom_list, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public RecyclerListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The count 4 is one more than the highest slot (3).
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RecyclerListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {

        // Slot 2 goes to topList, slot 3 to bottomList and slot 1 to toolbar, matching the ids
        // registered above.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
        );

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, before setRootTag attaches this
        // binding.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Marks one rebind as pending, so executeBindings runs on the next frame.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Returns true until the first executeBindings replaces the all-ones starting
                // value.
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment is enough because 0x1 is the only flag.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so no rebind is ever triggered from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing anything.
        return true;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
