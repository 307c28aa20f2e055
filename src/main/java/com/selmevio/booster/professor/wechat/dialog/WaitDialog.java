/*
 * A waiting dialog that shows the wait_dialog layout in the AppTransAlertDialog theme. It ignores
 * the back key and outside taps, so it stays open until code calls dismiss or hide.
 */
package com.selmevio.booster.professor.wechat.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import com.selmevio.booster.professor.R;

public class WaitDialog extends AppCompatDialog {

    public WaitDialog(@NonNull Context context) {
        this(context, R.style.AppTransAlertDialog);
    }

    private WaitDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wait_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
