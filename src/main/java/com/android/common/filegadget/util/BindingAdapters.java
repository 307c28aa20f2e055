/*
 * Data-binding setters for a button background and a three-state checkbox icon.
 */
package com.android.common.filegadget.util;

import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.android.common.filegadget.FileGadget;
import com.android.common.filegadget.R;

public class BindingAdapters {

    @BindingAdapter("bindBackground")
    public static void setButtonBackground(Button button, boolean enabled) {
        // Enabled buttons take the background from FileGadget settings; disabled ones use the
        // shared disabled drawable.
        if (enabled) {
            button.setBackgroundResource(FileGadget.getInstance().getSettings().buttonBackgroundRes);
        } else {
            button.setBackgroundResource(R.drawable.gadget_button_disable_bg);
        }
    }

    @BindingAdapter("bindState")
    public static void setCheckState(ImageView iconView, int checkState) {
        // 0 unchecked, 1 partly checked; any other value, such as 2 or -1, shows checked.
        if (checkState == 0) {
            iconView.setImageResource(R.drawable.ic_checkbox_unchecked);
        } else if (checkState == 1) {
            iconView.setImageResource(R.drawable.ic_checkbox_partialchecked);
        } else {
            iconView.setImageResource(R.drawable.ic_checkbox_checked);
        }
    }
}
