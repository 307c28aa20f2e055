/*
 * Robolectric test that follows the settings screen from its launch to its pages, in one method
 * that shares a single activity. The launch intent the host records is reused to build a second
 * screen, so a saved preference is proven by what a fresh screen shows and not only by the label
 * on the first one. The cache check waits with LooperClock.runUntil because the deletion is not
 * finished when the click returns.
 */
package com.selmevio.booster.professor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.testing.LooperClock;

import common.core.base.prefs.PreferenceManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/**
 * The settings screen as the mine tab opens it: the unit and lock-screen settings it writes are
 * read back, the cache folder is emptied, and the privacy and about rows open their pages.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void writesSettingsClearsCacheAndOpensPages() throws Exception {
        // Gives the test fresh preferences, so the unit is expected to show Celsius and the
        // lock-screen switch to read as on before anything is clicked.
        LooperClock.resetSingletons(PreferenceManager2.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // launch only records the intent on the host; the screen under test is then built from
        // that intent.
        SettingsActivity.launch(host);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), opened.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, opened).setup().get();
        TextView unit = settings.findViewById(R.id.file_item2);
        assertEquals(settings.getString(R.string.unit_celsius), unit.getText().toString());

        // Fahrenheit: picked in the dialog, saved, and shown again by a new settings screen.
        settings.findViewById(R.id.content_layout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 is the second choice, which this test expects to be Fahrenheit; the choice counts
        // only once the positive button is clicked.
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the dialog queued on the main looper before the stored flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PreferenceManager2.getInstance().getBoolean("key_is_celsius_unit", true));
        // A second screen built from the same intent has to read the saved flag, so it shows
        // Fahrenheit even though it never saw the dialog.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class, opened).setup().get();
        assertEquals(settings.getString(R.string.unit_fahrenheit),
                ((TextView) again.findViewById(R.id.file_item2)).getText().toString());

        // The lock-screen row turns the switch off.
        assertTrue(PreferenceManager2.getInstance().getBoolean("key_lock_screen_switch", true));
        settings.findViewById(R.id.select_all_layout).performClick();
        assertFalse(PreferenceManager2.getInstance().getBoolean("key_lock_screen_switch", true));

        // Clearing the cache empties the cache folder in the background.
        File junk = new File(settings.getCacheDir(), "junk/old.tmp");
        junk.getParentFile().mkdirs();
        assertTrue(junk.createNewFile());
        settings.findViewById(R.id.delete_layout).performClick();
        // Polls until the file is gone, since the deletion runs in the background.
        LooperClock.runUntil(() -> !junk.exists());

        settings.findViewById(R.id.content).performClick();
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy row hands the page its URL and title as the "url" and "title" extras.
        assertEquals("http://policy.example/app/private_policy.html", privacy.getStringExtra("url"));
        assertEquals(settings.getString(R.string.settings_privacy_policy), privacy.getStringExtra("title"));

        settings.findViewById(R.id.file_list).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutusActivity.class.getName(), about.getComponent().getClassName());
        // The about page is built from the intent that was actually sent, and its action-bar title
        // and version text are checked.
        AboutusActivity aboutus = Robolectric.buildActivity(AboutusActivity.class, about).setup().get();
        assertEquals(aboutus.getString(R.string.about_us), aboutus.getSupportActionBar().getTitle().toString());
        assertEquals(aboutus.getString(R.string.about_version),
                ((TextView) aboutus.findViewById(R.id.about_version)).getText().toString());
    }
}
