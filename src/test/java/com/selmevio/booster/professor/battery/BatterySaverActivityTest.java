package com.selmevio.booster.professor.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.testing.LooperClock;
import androidx.fragment.app.Fragment;

import com.selmevio.booster.professor.result.ResultFragment;
import com.selmevio.booster.professor.transition.GeneralTransitionFragment;

import common.core.base.prefs.PreferenceManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

@RunWith(RobolectricTestRunner.class)
public class BatterySaverActivityTest {

    @Test
    public void listsAppUsageWithBatteryStatsAndStopsTheSelectedApps() throws Exception {
        LooperClock.resetSingletons(PreferenceManager2.class, RunningAppCache.class);
        Application app = RuntimeEnvironment.getApplication();
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 45);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 50);
        battery.putExtra(BatteryManager.EXTRA_VOLTAGE, 4200);
        battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, 315);
        battery.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD);
        app.sendStickyBroadcast(battery);

        long start = System.currentTimeMillis() - 60 * 60 * 1000;
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
        add(app, usage, "com.example.game", start + 1000, 30 * 60 * 1000);
        add(app, usage, "com.example.mail", start + 2000, 60 * 1000);

        BatterySaverActivity activity = Robolectric.buildActivity(BatterySaverActivity.class).setup().get();
        LooperClock.runUntil(() -> {
            View button = activity.findViewById(R.id.action_button);
            return button != null && button.getVisibility() == View.VISIBLE;
        });
        assertTrue(text(activity, R.id.level_text).startsWith("90.0%"));
        assertTrue(text(activity, R.id.voltage_text).startsWith("4.2V"));
        assertTrue(text(activity, R.id.temperature_text).startsWith("31.5"));
        assertEquals(activity.getString(R.string.start_saving, 2), text(activity, R.id.action_button));

        // The heavier user comes first; leave the second out and start saving.
        RecyclerView list = activity.findViewById(R.id.app_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_check).performClick();
        assertEquals(activity.getString(R.string.start_saving, 1), text(activity, R.id.action_button));
        activity.findViewById(R.id.action_button).performClick();

        LooperClock.runUntil(() -> {
            Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return page instanceof GeneralTransitionFragment || page instanceof ResultFragment;
        });
        assertEquals(1, RunningAppCache.getInstance().getApps().size());
        assertEquals("com.example.game", RunningAppCache.getInstance().getApps().get(0).getPackageName());
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
    }

    private static String text(BatterySaverActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void add(Application app, ShadowUsageStatsManager usage, String pkg, long first, long foreground) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(pkg)
                .setFirstTimeStamp(first)
                .setLastTimeStamp(first + foreground + 1000)
                .setTotalTimeInForeground(foreground)
                .build());
    }
}
