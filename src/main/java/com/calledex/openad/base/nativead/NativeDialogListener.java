package com.calledex.openad.base.nativead;

/**
 * The answer to a native ad shown in a dialog, or to its dislike menu.
 */
public interface NativeDialogListener {
    void onConfirm();

    void onCancel();

    /** The user picked a dislike reason; the ad is gone, as after a cancel. */
    default void onDislikeSelected() {
        onCancel();
    }
}
