/*
 * Binds a layout holding a Lottie animation view and a text label to a ScanAction, and shows the
 * model's getScanProgress() text in the label. setViewModel, or a change reported by the observed
 * model, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits under the lock and writes the text. Model observation runs through local field 0,
 * which onFieldChange routes to onModelFieldChange.
 */
package com.selmevio.booster.professor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.common.scan.ScanAction;

public class AnimatedLabelBindingImpl extends LottieViewModelBinding {

    // Included layouts
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Views
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView label;
    /**
     * Bit 0x1 means the model was replaced or all its fields changed, 0x2 means model field id 8
     * changed, and 0x4 means invalidateAll. It starts with every bit set until the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.lottie_label, 2);
    }

    public AnimatedLabelBindingImpl(
        @Nullable final DataBindingComponent bindingComponent,
        @NonNull final View root
    ) {
        // Array size 3 covers slot 0 (the root container), slot 1 (the label) and slot 2 (the
        // Lottie view from the id table).
        this(
            bindingComponent,
            root,
            ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                3,
                sIncludes,
                sViewsWithIds
            )
        );
    }

    private AnimatedLabelBindingImpl(
        final DataBindingComponent bindingComponent,
        final View root,
        final Object[] bindings
    ) {
        // Local field count 1 leaves room for the single observed object registered at local field
        // 0.
        super(
            bindingComponent,
            root,
            1,
            (LottieAnimationView) bindings[2]
        );

        // initialize components
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        // Slot 1 has no entry in the id table, so mapBindings finds the label through its layout
        // tag, which is cleared here once the label is mapped.
        label = (TextView) bindings[1];
        label.setTag(null);
        setRootTag(root);
        // invalidate all bindings
        invalidateAll();
    }

    // Field id 0 means every property of the view model changed
    private boolean onModelFieldChange(final ScanAction viewModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onModelFieldChange(((ScanAction) object), fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable final ScanAction viewModel) {
        // Registering at local field 0 moves the observer to the new model, so its later
        // notifications reach case 0 of onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 1 is the same variable id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a change that arrives during binding
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ScanAction viewModel = this.viewModel;
        // All three bits lead to the same refresh, and a null model sets null text. Example: a
        // field-8 change leaves flags at 0x2, 0x2 & 0x7 is nonzero, so the progress is read again.
        final String viewModelScanProgress = (((dirtyFlags & 0x7L) != 0L) && (viewModel != null)) ?
            viewModel.getScanProgress() :
            null;

        if ((dirtyFlags & 0x7L) != 0L) {
            TextViewBindingAdapter.setText(this.label, viewModelScanProgress);
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((ScanAction) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
