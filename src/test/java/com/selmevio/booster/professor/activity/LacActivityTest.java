/*
 * Robolectric test that runs the trace activity through its full lifecycle, then advances the main
 * looper's clock to show it is still open after 900 ms and finishing after 1100 ms.
 */
package com.selmevio.booster.professor.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The trace screen records its event and closes itself after one second. */
@RunWith(RobolectricTestRunner.class)
public class LacActivityTest {

    @Test
    public void closesAfterOneSecond() {
        LacActivity lac = Robolectric.buildActivity(LacActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertFalse(lac.isFinishing());
        // The extra 200 ms brings the clock to 1100 ms, past the one-second mark, so the posted
        // close has run by the time isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(lac.isFinishing());
    }
}
