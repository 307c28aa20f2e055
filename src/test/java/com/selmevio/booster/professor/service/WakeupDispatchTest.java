/*
 * Feeds broadcasts straight into MainReceiver.onReceive and reads the activity it starts, if any,
 * from the shadow application; each test then builds that card and checks its text, action bar, ad
 * container and the splash intent its action starts. setUp resets preferences and the database
 * singleton, makes the app appear cached in the background, starts the ad SDKs and waits for the
 * "wakeup_battery" scene config, and posts a sticky battery broadcast at 37 of 100. The
 * "wakeup_config" JSON each test sets through ParseConfigFixture decides whether a card opens; the
 * battery test also stores a WakeupRecord holding the earlier show count and time. received gives
 * up after five seconds and returns null when nothing starts.
 */
package com.selmevio.booster.professor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Process;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.calledex.openad.config.ConfigRepository;
import com.parse.ParseConfigFixture;
import com.selmevio.booster.professor.App;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.ReminderHelper;
import com.selmevio.booster.professor.activity.AppsJunkActivity;
import com.selmevio.booster.professor.activity.BatteryObserverActivity;
import com.selmevio.booster.professor.activity.CpuMonitorActivity;
import com.selmevio.booster.professor.activity.DetailBoostActivity;
import com.selmevio.booster.professor.activity.SplashActivity;
import com.selmevio.booster.professor.db.AppDatabase;
import com.selmevio.booster.professor.db.WakeupRecord;
import com.selmevio.booster.professor.receiver.MainReceiver;
import com.selmevio.booster.professor.testing.LooperClock;
import com.selmevio.booster.professor.testing.Screenshot;
import com.selmevio.booster.professor.testing.TestFiles;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import base.common.core.task.TaskExecutor;
import common.core.base.prefs.PreferenceManager2;

/**
 * A charger plugged in while the app is in the background opens the battery card with the charge
 * level, as often as "wakeup_config" allows; an added package opens the junk card, an unlock the
 * boost or the CPU card. Each card shows its text and ad and leads on with its action.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WakeupDispatchTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LooperClock.resetSingletons(PreferenceManager2.class);
        // Drops the database instance from a previous test, so wakeup records do not carry over.
        java.lang.reflect.Field db = AppDatabase.class.getDeclaredField("INSTANCE");
        db.setAccessible(true);
        db.set(null, null);

        // The app is in the background.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), Process.myPid(), null);
        // The only process listed, at cached importance, so the app appears to be in the
        // background.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));

        // As after the consent screen: the ad SDKs are started; the cards' ad config comes from the backend.
        ReminderHelper.initSdks((App) app);
        // Blocks until the ad config for the battery scene has been loaded.
        LooperClock.runUntil(() -> ConfigRepository.getInstance().getSceneConfig("wakeup_battery") != null);

        // A sticky broadcast stays available after it is sent; level 37 on scale 100 is the 37%
        // the battery card shows.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 37)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    private Intent powerConnected() {
        return received(new Intent(Intent.ACTION_POWER_CONNECTED));
    }

    private Intent received(Intent broadcast) {
        // The receiver is called directly; the one-slot array lets the polling lambda hand back
        // the started intent.
        new MainReceiver().onReceive(app, broadcast);
        Intent[] started = new Intent[1];
        long deadline = System.currentTimeMillis() + 5_000;
        // Stops at the first started activity or once five seconds of wall time pass, in which
        // case started[0] stays null.
        LooperClock.runUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null
                || System.currentTimeMillis() > deadline);
        return started[0];
    }

    @Test
    public void powerConnected_opensBatteryCardWithItsLevel() throws Exception {
        // No daily limit, but one hour between cards; the card was shown five times, two hours ago.
        ParseConfigFixture.setCurrentConfig(Collections.singletonMap("wakeup_config",
                "{\"enable\":true,\"limit\":-1,\"interval\":60}"));
        WakeupRecord shown = new WakeupRecord();
        shown.setCategory("battery_saver");
        shown.setEnableType(1);
        shown.setShowCount(5);
        // Two hours ago is longer than the 60-minute interval, so this charge may open the card
        // again.
        shown.setLastShowTime(System.currentTimeMillis() - 2 * 60 * 60 * 1000L);
        // Room refuses queries on the main thread, which is the test's thread.
        ExecutorService background = Executors.newSingleThreadExecutor();
        // get() waits until the insert is done, so the record exists before the broadcast.
        background.submit(() -> AppDatabase.getInstance(app).getWakeupDao().insertRecord(shown)).get();
        background.shutdown();

        Intent card = powerConnected();
        assertEquals(BatteryObserverActivity.class.getName(), card.getComponent().getClassName());

        BatteryObserverActivity activity = Robolectric.buildActivity(BatteryObserverActivity.class, card).setup().get();
        // 37 of 100 from the sticky broadcast in setUp.
        assertEquals("Battery left: 37%", ((TextView) activity.findViewById(R.id.label_view)).getText().toString());
        // Its action bar: title, up arrow and "Don't remind me" in the overflow.
        ActionBar bar = activity.getSupportActionBar();
        assertEquals("Battery Saver", bar.getTitle().toString());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals("Don't remind me", ((Toolbar) activity.findViewById(R.id.action_bar)).getMenu().findItem(R.id.action_wakeup).getTitle().toString());
        // Waits until the ad has been placed in the card's left layout.
        adShown(activity, R.id.left_layout);
        Screenshot.save(activity, "wakeup_battery");
        // The card's action starts the splash screen with the battery source and closes the card.
        activity.findViewById(R.id.right_panel).performClick();
        assertSplashFrom(activity, "wakeup_battery_saver");

        // The card was counted: the next charge within the hour opens nothing.
        assertNull(powerConnected());
    }

    @Test
    public void dontRemindMe_keepsThatCardClosedOnItsNextEvent() throws Exception {
        // The battery card may show ten times a day with no interval; the other cards at every event.
        ParseConfigFixture.setCurrentConfig(Collections.singletonMap("wakeup_config",
                "{\"enable\":true,\"limit\":-1,\"interval\":0,\"battery_saver\":{\"limit\":10,\"interval\":-1}}"));
        BatteryObserverActivity activity = Robolectric.buildActivity(BatteryObserverActivity.class, powerConnected()).setup().get();
        // "Don't remind me" closes the card.
        shadowOf(activity).clickMenuItem(R.id.action_wakeup);
        assertTrue(activity.isFinishing());
        // An empty task submitted and awaited on TaskExecutor.secondary() before the next
        // broadcast.
        TaskExecutor.secondary().submit(() -> { }).get();

        assertNull(powerConnected());
        // An unlock still opens a card, so only the battery card was turned off.
        assertNotNull(received(new Intent(Intent.ACTION_USER_PRESENT)));
    }

    /**
     * Waits until the given container holds at least one child view.
     */
    private static void adShown(Activity activity, int container) {
        LooperClock.runUntil(() -> ((ViewGroup) activity.findViewById(container)).getChildCount() > 0);
    }

    private static void assertSplashFrom(Activity card, String source) {
        // The card's own started activity must be the splash screen with the given source, and the
        // card must be finishing.
        Intent splash = shadowOf(card).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(source, splash.getStringExtra("com.bat.clean.from"));
        assertTrue(card.isFinishing());
    }

    /** Cards shown at every event. */
    private static void noLimits() {
        // Limit -1 and interval 0 let every event open its card.
        ParseConfigFixture.setCurrentConfig(Collections.singletonMap("wakeup_config",
                "{\"enable\":true,\"limit\":-1,\"interval\":0}"));
    }

    @Test
    public void packageAdded_opensJunkCardWithTheAppsSize() throws Exception {
        noLimits();
        // 2,500,000 bytes, shown as 2.50MB on the card.
        File apk = TestFiles.write(Environment.getExternalStorageDirectory(), "apps/game.apk", 2_500_000);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // sourceDir points at the file just written, the one the card's size comes from.
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        info.applicationInfo.nonLocalizedLabel = "Sample Game";
        shadowOf(app.getPackageManager()).installPackage(info);

        // The package: URI names the app that was just installed.
        Intent card = received(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        assertEquals(AppsJunkActivity.class.getName(), card.getComponent().getClassName());
        AppsJunkActivity activity = Robolectric.buildActivity(AppsJunkActivity.class, card).setup().get();
        assertEquals("Sample Game left junk files: 2.50MB",
                ((TextView) activity.findViewById(R.id.label_text)).getText().toString());
        adShown(activity, R.id.left_layout);
        Screenshot.save(activity, "wakeup_apps_junk");

        activity.findViewById(R.id.btn_primary).performClick();
        assertSplashFrom(activity, "wakeup_junk_files");
    }

    /** An unlock opens the boost or the CPU card at random: unlocks until the given one opens. */
    private Intent unlockUntil(Class<?> cardClass) {
        // Up to 40 unlocks, each with its own five-second wait, before giving up.
        for (int i = 0; i < 40; i++) {
            Intent card = received(new Intent(Intent.ACTION_USER_PRESENT));
            if (card.getComponent().getClassName().equals(cardClass.getName())) {
                return card;
            }
        }
        throw new AssertionError(cardClass + " never opened");
    }

    @Test
    public void unlock_opensBoostCardWhoseMenuActionClosesIt() throws Exception {
        noLimits();
        DetailBoostActivity activity = Robolectric.buildActivity(DetailBoostActivity.class,
                unlockUntil(DetailBoostActivity.class)).setup().get();
        // The boost card's title comes from the action bar.
        assertEquals("Phone Boost", activity.getSupportActionBar().getTitle().toString());
        adShown(activity, R.id.content_layout);
        Screenshot.save(activity, "wakeup_boost");

        // The menu action closes the card without starting anything checked here.
        shadowOf(activity).clickMenuItem(R.id.action_wakeup);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unlock_opensCpuCardWhoseTitleLeadsIntoTheApp() throws Exception {
        noLimits();
        CpuMonitorActivity activity = Robolectric.buildActivity(CpuMonitorActivity.class,
                unlockUntil(CpuMonitorActivity.class)).setup().get();
        TextView temperature = activity.findViewById(R.id.subtitle_view);
        // The temperature text fills in later, so the test waits for it before the ad and
        // screenshot.
        LooperClock.runUntil(() -> temperature.getText().length() > 0);
        adShown(activity, R.id.left_layout);
        Screenshot.save(activity, "wakeup_cpu");

        // A tap on the title starts the splash screen with the CPU source and closes the card.
        activity.findViewById(R.id.title_home).performClick();
        assertSplashFrom(activity, "wakeup_cpu_cooler");
    }
}
