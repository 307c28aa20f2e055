/*
 * Drives the feedback screen end to end against a local backend that uses the Parse REST API. The
 * screen is opened through its start helper from a host activity, so it receives the intent that
 * helper builds. Submit is tapped first with blank advice, then with advice and a contact. The row
 * helper queries the backend's feedback class by content, and unique advice text lets the test
 * find its own row among rows left by earlier runs.
 */
package com.selmevio.booster.professor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.testing.LooperClock;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * The feedback screen as the mine tab opens it: empty advice is refused; advice with a contact is
 * saved as a "feedback" row on the backend (bash tools/backend.sh start).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void refusesEmptyAdviceAndSavesAFeedbackRow() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FeedBackActivity.start(host);
        Intent opened = shadowOf(host).getNextStartedActivity();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, opened).setup().get();
        EditText content = feedback.findViewById(R.id.content_input);
        EditText contact = feedback.findViewById(R.id.contact_input);

        // Whitespace-only advice counts as empty: the screen stays open and the field shows the
        // input_your_advice error.
        content.setText("   ");
        feedback.findViewById(R.id.submit_button).performClick();
        assertFalse(feedback.isFinishing());
        assertEquals(feedback.getString(R.string.input_your_advice), content.getError().toString());

        // nanoTime makes the advice unique to this run, so the lookup cannot match an older row.
        String advice = "The cooler is great " + System.nanoTime();
        content.setText(advice);
        contact.setText("reader@example.com");
        feedback.findViewById(R.id.submit_button).performClick();
        // The screen finishes on submit, but the row is polled separately because it may reach the
        // backend later.
        LooperClock.runUntil(feedback::isFinishing);
        LooperClock.runUntil(() -> row(advice) != null);
        assertEquals("reader@example.com", row(advice).optString("contact"));
    }

    /** The feedback row with this content, read with the master key, or null. */
    private static JSONObject row(String content) {
        try {
            // The where clause is the JSON object {"content": advice}, URL-encoded into the query
            // string.
            String where = URLEncoder.encode(new JSONObject().put("content", content).toString(), "UTF-8");
            HttpURLConnection c = (HttpURLConnection) new URL(
                    "http://127.0.0.1:1337/parse/classes/feedback?where=" + where).openConnection();
            // The request carries the app id and master key headers the backend expects for this
            // query.
            c.setRequestProperty("X-Parse-Application-Id", "booster-professor");
            c.setRequestProperty("X-Parse-Master-Key", "booster-master-key");
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
                // The "\A" delimiter reads the whole body as one token; the first entry of its
                // results array is returned, or null when there is none.
                JSONArray results = new JSONObject(s.useDelimiter("\\A").next()).getJSONArray("results");
                return results.length() == 0 ? null : results.getJSONObject(0);
            }
        } catch (Exception e) {
            // Any network or JSON failure fails the test, with the cause attached.
            throw new AssertionError(e);
        }
    }
}
