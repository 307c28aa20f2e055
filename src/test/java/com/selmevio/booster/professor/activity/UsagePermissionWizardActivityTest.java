/*
 * Robolectric test that turns usage access off for the app, opens the battery saver and expects it
 * to start the wizard instead of doing its work. The wizard built from that intent has to name the
 * battery screen in its message, start the system usage-access settings for a result, and finish
 * once that result comes back. The settings screen is registered first so the implicit intent has
 * an activity to resolve to.
 */
package com.selmevio.booster.professor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.widget.TextView;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.battery.BatterySaverActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * A screen that needs usage access opens the wizard while access is off; the wizard names that
 * screen, sends the user to the usage-access settings and closes when they come back.
 */
@RunWith(RobolectricTestRunner.class)
public class UsagePermissionWizardActivityTest {

    @Test
    public void opensUsageAccessSettingsForTheScreenThatAsked() {
        Application app = RuntimeEnvironment.getApplication();
        // A fake system settings activity; without a matching activity the wizard's implicit
        // settings intent would have nothing to resolve to.
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.UsageAccess");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(settings);
        IntentFilter filter = new IntentFilter(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // Implicit intents sent with startActivity are matched only against filters that carry
        // CATEGORY_DEFAULT, so the filter needs it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(settings, filter);
        // MODE_IGNORED for OPSTR_GET_USAGE_STATS on this app's uid and package is how usage access
        // reads as off.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, app.getApplicationInfo().uid, app.getPackageName(),
                AppOpsManager.MODE_IGNORED);

        // With access off, building the battery saver is expected to start the wizard instead of
        // scanning.
        Activity battery = Robolectric.buildActivity(BatterySaverActivity.class).setup().get();
        Intent opened = shadowOf(battery).getNextStartedActivity();
        assertEquals(UsagePermissionWizardActivity.class.getName(), opened.getComponent().getClassName());

        UsagePermissionWizardActivity wizard =
                Robolectric.buildActivity(UsagePermissionWizardActivity.class, opened).setup().get();
        // The message takes the name of the screen that asked, here the battery string, as its
        // format argument.
        assertEquals(wizard.getString(R.string.usage_permission_message, wizard.getString(R.string.battery)),
                ((TextView) wizard.findViewById(R.id.title_view)).getText().toString());
        wizard.findViewById(R.id.action_button).performClick();
        Intent toSettings = shadowOf(wizard).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, toSettings.getAction());
        // The result is RESULT_CANCELED with no data, and the wizard still finishes, so it closes
        // on the return itself and not on a granted result.
        shadowOf(wizard).receiveResult(toSettings, Activity.RESULT_CANCELED, null);
        assertTrue(wizard.isFinishing());
    }
}
