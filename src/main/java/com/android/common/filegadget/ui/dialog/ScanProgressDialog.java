/*
 * Modal scan dialog that shows a processed-of-total count and a stop button; stopping dismisses it
 * and then calls the optional OnStopListener.
 */
package com.android.common.filegadget.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.android.common.filegadget.R;

public class ScanProgressDialog extends AlertDialog {

    private TextView progressText;

    private OnStopListener stopListener;

    public ScanProgressDialog(@NonNull Context context, OnStopListener listener) {
        super(context, R.style.AppTheme_Dialog);
        stopListener = listener;
    }

    /**
     * Dismisses first, then notifies; with a null listener the button just closes the dialog.
     */
    private void onStopClick(View v) {
        dismiss();
        if (stopListener != null) {
            stopListener.onStop();
        }
    }

    public void updateProgress(int cleaned, int total) {
        // Ignored before onCreate has found the text view, after detachment, or while hidden; e.g.
        // (3, 10) formats dialog_scan_progress with 3 and 10.
        if (isShowing() && progressText != null) {
            String text = getContext().getString(R.string.dialog_scan_progress, cleaned, total);
            progressText.setText(text);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        setContentView(R.layout.dialog_duplicate_file_scan);

        progressText = findViewById(R.id.tvScanProgress);
        TextView stop = findViewById(R.id.tvStop);
        stop.setOnClickListener(this::onStopClick);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared so updates arriving after the window is gone are dropped by updateProgress.
        progressText = null;
    }

    public interface OnStopListener {
        void onStop();
    }
}
