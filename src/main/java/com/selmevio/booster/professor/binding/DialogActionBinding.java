/*
 * Exposes a button and two text views from an inflated layout, and offers static helpers that
 * inflate that layout and return its binding. inflate takes the default binding component from
 * DataBindingUtil and delegates to inflateWithComponent. inflateWithComponent asks ViewDataBinding
 * to inflate R.layout.clipboard_content_fragment with the given parent and attach setting.
 */
package com.selmevio.booster.professor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selmevio.booster.professor.R;

public abstract class DialogActionBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    /**
     * In DialogActionBindingImpl, confirmButton comes from slot 4 (confirm_button), titleText from
     * slot 2 (text_title) and messageText from slot 1 (text_message).
     */
    protected DialogActionBinding(final Object bindingComponent, final View root, final int localFieldCount, final Button confirmButton, final FrameLayout permissionContainer, final TextView titleText, final TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }
    @NonNull
    @Deprecated
    public static DialogActionBinding inflateWithComponent(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object bindingComponent) {
        // inflateInternal is generic, so its result is returned as DialogActionBinding without a
        // written cast. root and attachToRoot are passed through for the inflation.
        return ViewDataBinding.inflateInternal(inflater, R.layout.clipboard_content_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogActionBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // This behaves like inflateWithComponent with the default component, which is null unless
        // one was set through DataBindingUtil.setDefaultComponent.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
