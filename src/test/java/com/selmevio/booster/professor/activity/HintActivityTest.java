/*
 * Checks the home-key exit prompt after initSdks has set up the app. ACTION_CLOSE_SYSTEM_DIALOGS
 * broadcasts are sent with different reason extras, and the activities they start are inspected. A
 * recentapps reason starts nothing, while each homekey reason starts exactly one HintActivity. The
 * test builds that activity, waits until its header shows, saves a screenshot, and closes it by
 * tapping the image, checking that the stored count under "home_key_record" rises by one per show.
 */
package com.selmevio.booster.professor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.selmevio.booster.professor.App;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.ReminderHelper;
import com.selmevio.booster.professor.parse.ExpiringCache;
import com.selmevio.booster.professor.testing.LooperClock;
import com.selmevio.booster.professor.testing.Screenshot;

import common.core.base.prefs.PreferenceManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The exit prompt: the home key (not another reason) opens it once the app is set up, each shown
 * ad is counted in today's "home_key_record", and tapping the image closes it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HintActivityTest {

    @Test
    public void homeKeyOpensThePromptWhichCountsItsShows() throws Exception {
        // A fresh preferences singleton keeps this test from reusing an instance made by another
        // test.
        LooperClock.resetSingletons(PreferenceManager2.class);
        Application app = RuntimeEnvironment.getApplication();
        ReminderHelper.initSdks((App) app);

        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        // A condition that is always true is used here only to let the broadcast be delivered on
        // the looper.
        LooperClock.runUntil(() -> true);
        assertNull(shadowOf(app).getNextStartedActivity());

        for (int shows = 1; shows <= 2; shows++) {
            app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
            LooperClock.runUntil(() -> true);
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(HintActivity.class.getName(), opened.getComponent().getClassName());
            // A single home-key broadcast must start the prompt only once.
            assertNull(shadowOf(app).getNextStartedActivity());

            HintActivity hint = Robolectric.buildActivity(HintActivity.class, opened).setup().get();
            // The header becoming visible marks the prompt as shown; the count is read only after
            // that.
            LooperClock.runUntil(() -> hint.findViewById(R.id.header_layout).getVisibility() == View.VISIBLE);
            Screenshot.save(hint, "hint");
            // shows runs 1 then 2, so the count must equal the number of prompts shown so far.
            assertEquals(shows, ExpiringCache.getImpRecord("home_key_record").getTimes());
            hint.findViewById(R.id.image_view).performClick();
            // Tapping the image finishes the prompt at once, before the next home-key round.
            assertTrue(hint.isFinishing());
        }
    }
}
