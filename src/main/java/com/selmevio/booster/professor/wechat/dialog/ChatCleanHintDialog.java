/*
 * Builds a confirmation dialog from a title, a message placed into a string resource, and a
 * caller-supplied view shown above the Cancel and Confirm buttons. Both buttons dismiss the dialog
 * first and then call the matching callback method. Outside taps do not close it. The content view
 * is attached in onCreate, so it must be non-null and must not already sit in another parent.
 */
package com.selmevio.booster.professor.wechat.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import base.common.core.Logger;
import com.selmevio.booster.professor.R;

public class ChatCleanHintDialog extends AlertDialog {

    /**
     * A null or empty title or message leaves the text the layout already holds.
     */
    private String title;
    private String message;
    private HintDialogCallback callback;
    private View contentView;

    public ChatCleanHintDialog(@NonNull Context context, String title, String message, View view, HintDialogCallback callback) {
        super(context, R.style.AppTransAlertDialog);
        this.title = title;
        this.message = message;
        this.callback = callback;
        this.contentView = view;
    }

    /**
     * Uses the system display metrics and truncates the result. For example, 5 dp at density 2.75
     * gives 13.75, which is stored as 13 px.
     */
    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    private void onCancelClick(View v) {
        dismiss();
        if (callback != null) {
            callback.onCancel();
        }
    }

    private void onConfirmClick(View v) {
        dismiss();
        if (callback != null) {
            callback.onConfirm();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_clean_hint_dialog);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        TextView titleView = findViewById(R.id.hint_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        TextView messageView = findViewById(R.id.hint_message);
        if (!TextUtils.isEmpty(message)) {
            // The message becomes the format argument of clean_dialog_msg, not the full text
            // shown.
            messageView.setText(getContext().getString(R.string.clean_dialog_msg, message));
        }
        LinearLayout container = findViewById(R.id.content_layout);
        // Clears whatever the layout put in the container, so only the caller's view shows.
        container.removeAllViews();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // The view is centered at full width with a 5 dp margin on each side.
        int m = dpToPx(5.0f);
        params.setMargins(m, m, m, m);
        contentView.setLayoutParams(params);

        container.addView(contentView);

        Button cancelBtn = findViewById(R.id.btn_cancel);
        Button confirmBtn = findViewById(R.id.btn_confirm);
        cancelBtn.setOnClickListener(v -> {
            onCancelClick(v);
        });
        confirmBtn.setOnClickListener(v -> {
            onConfirmClick(v);
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.log("ChatCleanHintDialog", "onDetachedFromWindow");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.log("ChatCleanHintDialog", "onStop");
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    @Override
    public void setOnShowListener(@Nullable DialogInterface.OnShowListener listener) {
        super.setOnShowListener(listener);
    }

    /**
     * onConfirm and onCancel are called only from the two buttons. Closing the dialog any other
     * way, such as with the back key, calls neither.
     */
    public interface HintDialogCallback {
        void onConfirm();

        void onCancel();
    }
}
