/*
 * Robolectric test with native graphics that drives the battery saver from its home tile through
 * the scan, the app list, the stopping run and the result page, saving screenshots along the way.
 * The battery figures come from a sticky broadcast, and the app list from fake packages with
 * adaptive icons and usage stats on ShadowUsageStatsManager. RunningAppCache and preferences are
 * reset first because the tests share them. The stopping run is held on a TestScheduler, with the
 * Choreographer paused, so the progress page can be captured mid-run before the queued work is
 * released. A third test checks that only usage after the last unplug is counted.
 */
package com.selmevio.booster.professor.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.selmevio.booster.professor.testing.OnScreen.bottom;
import static com.selmevio.booster.professor.testing.OnScreen.top;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmevio.booster.professor.App;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.ReminderHelper;
import com.selmevio.booster.professor.battery.progress.ProgressFragment;
import com.selmevio.booster.professor.testing.HomeTile;
import com.selmevio.booster.professor.testing.LooperClock;
import com.selmevio.booster.professor.testing.Screenshot;
import com.selmevio.booster.professor.util.DateUtils;
import androidx.fragment.app.Fragment;

import com.selmevio.booster.professor.result.ResultFragment;

import common.core.base.prefs.PreferenceManager2;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BatterySaverActivityTest {

    @Test
    public void listsAppUsageWithBatteryStatsAndStopsTheSelectedApps() throws Exception {
        // RunningAppCache holds the apps being stopped, and the later asserts read it, so it
        // starts empty in each test.
        LooperClock.resetSingletons(PreferenceManager2.class, RunningAppCache.class);
        Application app = RuntimeEnvironment.getApplication();
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        // Level 45 of scale 50 is 90%, shown as "90.0%".
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 45);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 50);
        // 4200 mV is shown as "4.2V", and 315 tenths of a degree as "31.5".
        battery.putExtra(BatteryManager.EXTRA_VOLTAGE, 4200);
        battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, 315);
        battery.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD);
        // Sticky, so a receiver that registers for ACTION_BATTERY_CHANGED later still gets these
        // values at once.
        app.sendStickyBroadcast(battery);

        // One hour ago, so both usage entries start and end inside the last hour.
        long start = System.currentTimeMillis() - 60 * 60 * 1000;
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
        // 30 minutes in the foreground against 1 minute for the mail app, so the game is the
        // heavier user.
        add(app, usage, "com.example.game", start + 1000, 30 * 60 * 1000);
        add(app, usage, "com.example.mail", start + 2000, 60 * 1000);

        BatterySaverActivity activity = openList();
        Screenshot.save(activity, "battery_list");
        assertTrue(text(activity, R.id.level_text).startsWith("90.0%"));
        assertTrue(text(activity, R.id.voltage_text).startsWith("4.2V"));
        assertTrue(text(activity, R.id.temperature_text).startsWith("31.5"));
        // Both apps start checked, so the button counts 2.
        assertEquals(activity.getString(R.string.start_saving, 2), text(activity, R.id.action_button));

        // The list shows both rows on screen, above the Stop button and below the header.
        RecyclerView list = activity.findViewById(R.id.app_list);
        View stop = activity.findViewById(R.id.action_button);
        assertEquals(2, list.getChildCount());
        assertTrue(bottom(list) <= top(stop));
        assertTrue(bottom(activity.findViewById(R.id.header)) <= top(list));

        // The heavier user comes first; leave the second out and start saving.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_check).performClick();
        assertEquals(activity.getString(R.string.start_saving, 1), text(activity, R.id.action_button));
        // The apps are stopped on the io scheduler and frames come only as the clock moves: hold
        // both until the progress page is drawn mid-run.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        ShadowChoreographer.setPaused(true);
        try {
            // The click queues the stopping work on the held io scheduler, so the run cannot
            // finish before the progress page is seen.
            stop.performClick();
            // The page must be the progress fragment and its view must have a height, meaning it
            // has been laid out.
            LooperClock.runUntil(() -> page(activity) instanceof ProgressFragment
                    && activity.findViewById(R.id.progress_view).getHeight() > 0);
            // The cached app keeps the AdaptiveIconDrawable set as its unbadged icon in add.
            assertTrue(RunningAppCache.getInstance().getApps().get(0).getIcon() instanceof AdaptiveIconDrawable);
            // Moves the clock one second so the paused frames advance before the mid-run
            // screenshot.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Screenshot.save(activity, "battery_progress");
            // Runs the queued stopping work, which leads on to the result page.
            io.triggerActions();
        } finally {
            // Restores the real schedulers and frames even if an assert above fails, so later
            // tests are not affected.
            RxJavaPlugins.reset();
            ShadowChoreographer.setPaused(false);
        }
        LooperClock.runUntil(() -> page(activity) instanceof ResultFragment);
        Screenshot.save(activity, "battery_result");
        // Only the checked game is left in the cache, and the shadow's background package shows it
        // was the package passed to killBackgroundProcesses.
        assertEquals(1, RunningAppCache.getInstance().getApps().size());
        assertEquals("com.example.game", RunningAppCache.getInstance().getApps().get(0).getPackageName());
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
    }

    @Test
    public void withNoAppUsedShowsTheNoNeedToManagePage() throws Exception {
        LooperClock.resetSingletons(PreferenceManager2.class, RunningAppCache.class);
        // No usage stats were added, so there is nothing to list and the saver goes straight to
        // the result page.
        BatterySaverActivity activity = open();
        LooperClock.runUntil(() -> page(activity) instanceof ResultFragment);
        assertEquals(activity.getString(R.string.no_need_to_manage),
                page(activity).getArguments().getString("com.bat.clean.args_description"));
        Screenshot.save(activity, "battery_empty");
    }

    @Test
    public void countsUsageSinceTheChargerWasUnplugged() throws Exception {
        LooperClock.resetSingletons(PreferenceManager2.class, RunningAppCache.class);
        Application app = RuntimeEnvironment.getApplication();
        // The power broadcasts are sent after initSdks, and the unplug time is then expected to be
        // stored in preferences.
        ReminderHelper.initSdks((App) app);
        long before = System.currentTimeMillis();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        long unplugged = PreferenceManager2.getInstance().getLong("last_charging_off_time");
        // The stored time must fall between the moment before the broadcasts and now.
        assertTrue(unplugged >= before && unplugged <= System.currentTimeMillis());

        // The game was played while charging, the mail read after the unplug.
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
        // The game runs an hour before the unplug for 30 minutes, so it ends about half an hour
        // before it.
        add(app, usage, "com.example.game", unplugged - 60 * 60 * 1000, 30 * 60 * 1000);
        // The mail entry starts 1 ms after the unplug, making it the only row counted.
        add(app, usage, "com.example.mail", unplugged + 1, 1);
        BatterySaverActivity activity = openList();
        Screenshot.save(activity, "battery_since_unplug");
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.app_list)).getAdapter().getItemCount());
        // The header shows the unplug time, formatted by DateUtils, inside the last_charged
        // string.
        assertEquals(activity.getString(R.string.last_charged, DateUtils.formatDateTime(unplugged)),
                text(activity, R.id.last_charged_text));
    }

    private static BatterySaverActivity open() {
        // Opens the saver with the intent HomeTile.tap gives for the battery_saver tile.
        return Robolectric.buildActivity(BatterySaverActivity.class, HomeTile.tap(R.string.battery_saver)).setup().get();
    }

    /** Opens the battery saver and waits for its scan to list the apps. */
    private static BatterySaverActivity openList() {
        BatterySaverActivity activity = open();
        // The action button becomes visible once the list is ready, which marks the end of the
        // scan.
        LooperClock.runUntil(() -> {
            View button = activity.findViewById(R.id.action_button);
            return button != null && button.getVisibility() == View.VISIBLE;
        });
        return activity;
    }

    private static Fragment page(BatterySaverActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static String text(BatterySaverActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Installs the package, gives it a 108 by 108 blue adaptive icon and adds one usage entry
     * whose last time is first + foreground + 1000 ms.
     */
    private static void add(Application app, ShadowUsageStatsManager usage, String pkg, long first, long foreground) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        GradientDrawable layer = new GradientDrawable();
        layer.setColor(Color.BLUE);
        layer.setSize(108, 108);
        shadowOf(app.getPackageManager()).setUnbadgedApplicationIcon(pkg, new AdaptiveIconDrawable(layer, null));
        usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(pkg)
                .setFirstTimeStamp(first)
                .setLastTimeStamp(first + foreground + 1000)
                .setTotalTimeInForeground(foreground)
                .build());
    }
}
