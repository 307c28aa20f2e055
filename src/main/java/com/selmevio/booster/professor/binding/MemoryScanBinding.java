/*
 * Holds final references to the buttons, custom scanning view, list and status text of an inflated
 * layout. The subclass sets them all once from mapped views.
 */
package com.selmevio.booster.professor.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selmevio.booster.professor.view.MemoryScanningView;

public abstract class MemoryScanBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final AppCompatImageButton backButton;
    @NonNull
    public final AppCompatImageButton shareButton;
    @NonNull
    public final AppCompatImageButton deleteButton;
    @NonNull
    public final MemoryScanningView scanningView;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final AppCompatTextView statusText;
    /**
     * The public field root is the LinearLayout passed as root2, not the view given to super. In
     * MemoryScanBindingImpl it is slot 7 (content_container), while getRoot() returns the
     * ConstraintLayout at slot 0. The back, share and delete buttons come from slots 5, 6 and 4.
     */
    protected MemoryScanBinding(final Object bindingComponent, final View root, final int localFieldCount, final LinearLayout root2, final ConstraintLayout container, final AppCompatImageButton backButton, final AppCompatImageButton shareButton, final AppCompatImageButton deleteButton, final MemoryScanningView scanningView, final RecyclerView listView, final AppCompatTextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.root = root2;
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.deleteButton = deleteButton;
        this.scanningView = scanningView;
        this.listView = listView;
        this.statusText = statusText;
    }
}
