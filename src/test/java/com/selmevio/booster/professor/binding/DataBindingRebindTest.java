/*
 * Checks that a change to the observable ScanAction bound to scan_fragment reaches its label only
 * once the main looper runs the pending rebind, not at the moment of the change.
 */
package com.selmevio.booster.professor.binding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.common.scan.ScanAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A change of a bound observable is written to its view by the next rebind. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingRebindTest {

    @Test
    public void scanProgressChangeReachesTheLabel() {
        LottieViewModelBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.scan_fragment, null, false);
        // The label is taken as the root's first child, so the test depends on the layout keeping
        // that TextView first.
        TextView label = (TextView) ((ViewGroup) binding.getRoot()).getChildAt(0);
        ScanAction action = new ScanAction(1, "/sdcard/DCIM");

        binding.setViewModel(action);
        // Running the main looper lets the binding write the model to its views before the first
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/sdcard/DCIM", label.getText().toString());

        action.setScanProgress("/sdcard/Movies");
        // Right after the setter the label still shows the old path; only the idle below moves the
        // new text in.
        assertEquals("/sdcard/DCIM", label.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/sdcard/Movies", label.getText().toString());
    }
}
