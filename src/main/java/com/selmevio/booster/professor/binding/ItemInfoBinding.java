/*
 * Concrete binding for a chat clean list row that shows a ChatCleanBean's title and description.
 * setItem, or setVariable with id 2, stores the bean, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then copies and clears the flags under the lock. If bit 0x1 or 0x2 is set, it
 * copies item.title and item.desc into titleView and descView. invalidateAll sets bit 0x2, so a
 * full rebind runs even when no item was ever set.
 */
package com.selmevio.booster.professor.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmevio.booster.professor.R;

public class ItemInfoBinding extends ChatCleanItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Only slots 3 to 5 are found by id. mapBindings fills slot 0 with the root and slots 1
        // and 2 from views tagged in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_image, 3);
        sViewsWithIds.put(R.id.remove_image, 4);
        sViewsWithIds.put(android.R.id.icon, 5);
    }

    public ItemInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The count 6 is one more than the highest slot used (5).
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The casts follow the ChatCleanItemBinding constructor's parameter order. Each slot from
        // 0 to 5 is passed exactly once.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        // Clears the tags that mapBindings read to locate these three views.
        this.itemLayout.setTag(null);
        this.descView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Runs the first rebind with flag 0x2. The 0x3 mask in executeBindings covers that flag,
        // so the views get text, null if no item is set, before setItem is ever called.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts: both 0x1 from setItem and 0x2 from invalidateAll mean a rebind
            // is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 drops a pending 0x1. The result is the same, because the 0x3 mask
            // treats both flags alike.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The item is not observed. Changes made inside a bean after setItem reach the views only
        // on another setItem or invalidateAll.
        return false;
    }

    @Override
    public void setItem(@Nullable com.selmevio.booster.professor.wechat.adapter.ChatCleanAdapter.ChatCleanBean Item) {
        // Null is accepted; the next executeBindings then writes null text to both views.
        this.item = Item;
        synchronized (this) {
            // OR keeps a pending 0x2 from invalidateAll instead of replacing it.
            mDirtyFlags |= 0x1L;
        }
        // 2 is the id that setVariable routes to setItem. Notifying it tells property-change
        // listeners on this binding that the item changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setItem during this pass sets a
        // fresh bit. That bit triggers another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        com.selmevio.booster.professor.wechat.adapter.ChatCleanAdapter.ChatCleanBean item = this.item;
        java.lang.String itemDesc = null;

        // Example: after setItem alone the flags are 0x1, and 0x1 & 0x3 is non-zero, so title and
        // desc are read. With flags 0, nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {


                // A null item leaves both strings null.
                if (item != null) {
                    // read item.title
                    itemTitle = item.title;
                    // read item.desc
                    itemDesc = item.desc;
                }
        }
        // Uses the same 0x3 test, so the views are written exactly when the values were just read.
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // text, which avoids needless layout work.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descView, itemDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than 2, telling the caller that this binding has no such
        // variable.
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((com.selmevio.booster.professor.wechat.adapter.ChatCleanAdapter.ChatCleanBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
