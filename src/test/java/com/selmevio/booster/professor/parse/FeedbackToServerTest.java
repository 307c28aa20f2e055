/*
 * Sends feedback through the real screen to the running backend, then finds the row over REST.
 * Parse is reset and started before the screen is built. It is reset again after the test so its
 * state does not reach the next one.
 */
package com.selmevio.booster.professor.parse;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.parse.ParseReset;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.activity.FeedBackActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A feedback sent from the feedback screen is a row on the running backend. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackToServerTest {

    @After
    public void tearDown() {
        ParseReset.reset();
    }

    @Test
    public void feedbackFromScreenIsRowOnServer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ParseReset.reset();
        ParseSetup.init(app);

        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // nanoTime makes the content unique, so the where query matches only this run's row.
        String content = "feedback test " + System.nanoTime();
        ((EditText) activity.findViewById(R.id.content_input)).setText(content);
        ((EditText) activity.findViewById(R.id.contact_input)).setText("tester@example.com");
        activity.findViewById(R.id.submit_button).performClick();
        assertTrue(Backend.await(activity::isFinishing, 30));

        String where = "{\"content\":\"" + content + "\"}";
        assertTrue(Backend.await(() -> {
            // A failed request counts as not yet, so polling goes on until the row appears or 30
            // seconds pass.
            try {
                return Backend.find("feedback", where).contains("\"contact\":\"tester@example.com\"");
            } catch (Exception e) {
                return false;
            }
        }, 30));
        // The row must also carry the app's version; the earlier wait means it is already there.
        assertTrue(Backend.find("feedback", where).contains("\"app_version\":\"1.0.10\""));
    }
}
