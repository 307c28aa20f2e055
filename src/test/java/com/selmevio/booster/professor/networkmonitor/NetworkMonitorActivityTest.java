/*
 * Checks the network monitor with one fake installed app and Robolectric's total traffic counters.
 * The package gets a uid, a label and the INTERNET permission. The test waits until the fragment's
 * adapter, read by reflection, lists that one app. Raising the totals then drives the next rounds,
 * whose deltas show as the download and upload texts and land in the first row.
 */
package com.selmevio.booster.professor.networkmonitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.sdk.clean.util.SizeFormatter;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.adapter.MediaItemAdapter;
import com.selmevio.booster.professor.networkmonitor.event.NetworkMonitorFragment;
import com.selmevio.booster.professor.testing.LooperClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorActivityTest {

    @Test
    public void showsTheAppsOnTheNetworkAndTheTrafficOfEachRound() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo browser = new PackageInfo();
        browser.packageName = "com.example.browser";
        // The package requests INTERNET, and the list is expected to hold exactly this one app
        // under its label.
        browser.requestedPermissions = new String[]{"android.permission.INTERNET"};
        browser.applicationInfo = new ApplicationInfo();
        browser.applicationInfo.packageName = browser.packageName;
        browser.applicationInfo.uid = 10123;
        browser.applicationInfo.nonLocalizedLabel = "Browser";
        shadowOf(app.getPackageManager()).installPackage(browser);
        // The starting totals; only changes from these are expected to show as traffic.
        ShadowTrafficStats.setTotalRxBytes(1_000_000);
        ShadowTrafficStats.setTotalTxBytes(400_000);

        Intent intent = new Intent(app, NetworkMonitorActivity.class).putExtra("com.bat.clean.from", "main_tools");
        ActivityController<NetworkMonitorActivity> controller = Robolectric.buildActivity(NetworkMonitorActivity.class, intent).setup();
        NetworkMonitorActivity activity = controller.get();
        NetworkMonitorFragment fragment = (NetworkMonitorFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(NetworkMonitorFragment.TAG);
        MediaItemAdapter adapter = ReflectionHelpers.getField(fragment, "adapter");
        LooperClock.runUntil(() -> adapter.getItemCount() == 1);
        assertEquals("Browser", adapter.getItems().get(0).getName());

        // The next rounds see 5,000 bytes more down and 2,000 more up; traffic no app reports is
        // given to the first row.
        ShadowTrafficStats.setTotalRxBytes(1_005_000);
        ShadowTrafficStats.setTotalTxBytes(402_000);
        // The expected texts use the same string resources and SizeFormatter, so the check covers
        // the deltas: 1,005,000 − 1,000,000 = 5,000 down and 402,000 − 400,000 = 2,000 up.
        String down = activity.getString(R.string.network_monitor_download_speed, SizeFormatter.formatSize(5_000));
        String up = activity.getString(R.string.network_monitor_upload_speed, SizeFormatter.formatSize(2_000));
        // Rounds run on the looper, so poll until the download text shows the new delta; the
        // upload text is then checked without waiting.
        LooperClock.runUntil(() -> down.equals(text(activity, R.id.second_text)));
        assertEquals(up, text(activity, R.id.third_text));
        assertEquals(5_000, adapter.getItems().get(0).getDownload());
        assertEquals(2_000, adapter.getItems().get(0).getUpload());
        // Takes the activity through pause, stop and destroy before the test ends.
        controller.pause().stop().destroy();
    }

    private static String text(NetworkMonitorActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
