/*
 * Concrete binding for a layout with back and close buttons above a container. The public
 * constructor lets mapBindings walk the root view and collect views into a six-slot array, indexed
 * by the ids in sViewsWithIds. The private constructor casts those slots into the
 * ImageButtonBarBinding fields. The class declares no variables, so invalidateAll, executeBindings
 * and hasPendingBindings only set and clear one dirty bit.
 */
package com.selmevio.booster.professor.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmevio.booster.professor.R;

public class ButtonPanelBinding extends ImageButtonBarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root, so these ids
        // take slots 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.line1, 2);
        sViewsWithIds.put(R.id.line2, 3);
        sViewsWithIds.put(R.id.back, 4);
        sViewsWithIds.put(R.id.close, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;


    public ButtonPanelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The count 6 is one more than the highest slot used (5). A smaller count would make the
        // slot reads below run past the end of the array.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ButtonPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {

        // Slot 4 goes to backButton, slot 5 to closeButton and slot 1 to container, following the
        // ids registered in sViewsWithIds.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
                , (android.widget.FrameLayout) bindings[1]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[2]
        );

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root, before setRootTag attaches
        // this binding to the root view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so executeBindings runs once on the
        // next frame.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings, because the field
            // starts as all ones and invalidateAll sets 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x1 is the only flag this binding tracks.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever acted on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind. Clearing the flags is the only work, and it is what turns
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything.
        return true;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
