/*
 * Robolectric test that starts the permission overlay from a plain host activity once for each of
 * the types 1, 2 and 3. Each pass reads the intent the host recorded, builds the overlay from it,
 * lets the main looper run, and then checks the title, the help-button animation and the close
 * button.
 */
package com.selmevio.booster.professor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.common.PermissionHintActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The permission overlay: each type explains its permission, the slide hint starts once the
 * toggle is laid out, and "got it" closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionHintActivityTest {

    @Test
    public void explainsEachPermissionTypeAndCloses() {
        // Indexed by type minus one, so type 1 expects the top-permission text, type 2 the usage
        // text and type 3 the notification text.
        int[] texts = {R.string.explain_permission_array_top, R.string.explain_permission_array_usage,
                R.string.permission_open_notification_for_high_performance};
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        for (int type = 1; type <= 3; type++) {
            PermissionHintActivity.start(host, type, 122);
            // The request code 122 given to start must reach the recorded startActivityForResult
            // unchanged.
            ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
            assertEquals(122, started.requestCode);
            PermissionHintActivity hint =
                    Robolectric.buildActivity(PermissionHintActivity.class, started.intent).setup().get();
            // Runs the callbacks queued during setup; the help-button animation is expected to
            // exist only after this.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(hint.getString(texts[type - 1]),
                    ((TextView) hint.findViewById(R.id.title_text)).getText().toString());
            View help = hint.findViewById(R.id.help_button);
            assertNotNull(help.getAnimation());
            // The same host is reused on the next pass, so each overlay must close on its own
            // before the loop starts another.
            hint.findViewById(R.id.back_button).performClick();
            assertTrue(hint.isFinishing());
        }
    }
}
