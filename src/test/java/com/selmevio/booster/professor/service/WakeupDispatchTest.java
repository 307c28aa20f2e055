package com.selmevio.booster.professor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Process;
import android.widget.TextView;

import com.parse.ParseConfigFixture;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.activity.BatteryObserverActivity;
import com.selmevio.booster.professor.db.AppDatabase;
import com.selmevio.booster.professor.db.WakeupRecord;
import com.selmevio.booster.professor.receiver.MainReceiver;
import com.selmevio.booster.professor.testing.LooperClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import common.core.base.prefs.PreferenceManager2;

/**
 * A charger plugged in while the app is in the background opens the battery card with the charge
 * level, as often as "wakeup_config" allows.
 */
@RunWith(RobolectricTestRunner.class)
public class WakeupDispatchTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LooperClock.resetSingletons(PreferenceManager2.class);
        java.lang.reflect.Field db = AppDatabase.class.getDeclaredField("INSTANCE");
        db.setAccessible(true);
        db.set(null, null);

        // The app is in the background.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));

        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 37)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    private Intent powerConnected() {
        new MainReceiver().onReceive(app, new Intent(Intent.ACTION_POWER_CONNECTED));
        Intent[] started = new Intent[1];
        long deadline = System.currentTimeMillis() + 5_000;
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
        shown.setLastShowTime(System.currentTimeMillis() - 2 * 60 * 60 * 1000L);
        // Room refuses queries on the main thread, which is the test's thread.
        ExecutorService background = Executors.newSingleThreadExecutor();
        background.submit(() -> AppDatabase.getInstance(app).getWakeupDao().insertRecord(shown)).get();
        background.shutdown();

        Intent card = powerConnected();
        assertEquals(BatteryObserverActivity.class.getName(), card.getComponent().getClassName());

        BatteryObserverActivity activity = Robolectric.buildActivity(BatteryObserverActivity.class, card).setup().get();
        assertEquals("Battery left: 37%", ((TextView) activity.findViewById(R.id.label_view)).getText().toString());

        // The card was counted: the next charge within the hour opens nothing.
        assertNull(powerConnected());
    }
}
