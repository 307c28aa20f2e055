/*
 * Modal loading dialog that shows one string resource, by default R.string.dialog_deleting_file,
 * in the dialog_loading layout.
 */
package com.android.common.filegadget.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.android.common.filegadget.R;

public class DeleteProgressDialog extends AlertDialog {

    @StringRes
    private int messageRes;

    public DeleteProgressDialog(@NonNull Context context) {
        this(context, R.string.dialog_deleting_file);
    }

    public DeleteProgressDialog(@NonNull Context context, @StringRes int messageRes) {
        super(context, R.style.AppTheme_Dialog);
        this.messageRes = messageRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Neither outside taps nor the back key close it; whoever shows it must call dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        setContentView(R.layout.dialog_loading);
        TextView tvContent = findViewById(R.id.tvContent);
        // setText with a resource id resolves the string, so messageRes must name a valid string.
        tvContent.setText(messageRes);
    }
}
