/*
 * Keeps a final reference to the Toolbar out of the three views its constructor receives.
 */
package com.selmevio.booster.professor.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarBinding2 extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    /**
     * In ToolbarBindingImpl the toolbar comes from slot 2 (R.id.toolbar).
     */
    protected ToolbarBinding2(final Object bindingComponent, final View root, final int localFieldCount, final AppBarLayout toolbarContainer, final FrameLayout windowInsetGuard, final Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }
}
