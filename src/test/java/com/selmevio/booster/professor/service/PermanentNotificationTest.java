/*
 * Turns the permanent notification on and off through NotificationUtils.refreshToggle and checks
 * what the shadows recorded: the started or stopped NotificationUpdateService, its foreground
 * notification with id 101, and the pending intents it registered. setUp resets the preference and
 * NotificationUtils singletons and gives the shadow camera manager one back-facing camera "0" with
 * a flash, so the torch switch has a device to act on. Pending intents are looked up again with
 * FLAG_NO_CREATE, which returns only ones that already exist, so a non-null result shows the
 * notification created them.
 */
package com.selmevio.booster.professor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import com.selmevio.booster.professor.activity.SplashActivity;
import com.selmevio.booster.professor.testing.LooperClock;
import com.selmevio.booster.professor.util.NotificationUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import common.core.base.prefs.PreferenceManager2;

/**
 * The permanent notification: the toggle starts the foreground service, whose notification
 * carries the four shortcuts to the splash screen and the flashlight switch.
 */
@RunWith(RobolectricTestRunner.class)
public class PermanentNotificationTest {

    private Application app;
    private CameraManager cameraManager;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Fresh preference and NotificationUtils instances, so the toggle state from another test
        // does not apply.
        LooperClock.resetSingletons(PreferenceManager2.class, NotificationUtils.class);
        cameraManager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // A flash and a back-facing lens on camera "0", the one whose torch mode the test reads.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(cameraManager).addCamera("0", back);
    }

    /** The pending intent the notification made for the shortcut with this request code. */
    private static String shortcutSource(Application app, int requestCode) {
        // FLAG_NO_CREATE returns null when no matching pending intent exists; matching goes by
        // request code and the intent's component and action, not its extras, so the source extra
        // is read from the saved intent afterwards.
        PendingIntent pendingIntent = PendingIntent.getActivity(app, requestCode, new Intent(app, SplashActivity.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertNotNull(pendingIntent);
        return shadowOf(pendingIntent).getSavedIntent().getStringExtra("com.bat.clean.from");
    }

    @Test
    public void toggleOn_postsForegroundNotificationWithShortcutsAndTorch() throws Exception {
        // With the toggle key never written, refreshToggle starts the update service, as the next
        // lines check.
        NotificationUtils.getInstance().refreshToggle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationUpdateService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) passes no flags and start id 1; the notification read below is the
        // one the service put in the foreground on that start.
        NotificationUpdateService service = Robolectric.buildService(NotificationUpdateService.class, started)
                .create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        // 101 is the id the off test expects to be cancelled as well.
        assertEquals(101, shadowOf(service).getLastForegroundNotificationId());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // Request codes 18 to 21 each carry their own source extra, so each shortcut reaches the
        // splash screen with a different origin.
        assertEquals("permanent_notification_memory_boost", shortcutSource(app, 18));
        assertEquals("permanent_notification_junk_files", shortcutSource(app, 19));
        assertEquals("permanent_notification_battery_saver", shortcutSource(app, 20));
        assertEquals("permanent_notification_cpu_cooler", shortcutSource(app, 21));

        // The torch switch is a broadcast to the app's own receiver.
        PendingIntent toggle = PendingIntent.getBroadcast(app, 1,
                new Intent(app, NotificationUtils.NotificationReceiver.class).setAction("com.bat.clean.ACTION_TOGGLE_FLASHLIGHT")
                        .setPackage(app.getPackageName()),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertNotNull(toggle);
        Intent toggleIntent = shadowOf(toggle).getSavedIntent();

        // The receiver is called directly rather than through a broadcast; the first call turns
        // the torch on and notification 101 is still posted afterwards.
        new NotificationUtils.NotificationReceiver().onReceive(app, toggleIntent);
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));
        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notificationManager).getNotification(101));

        // A second call with the same intent turns the torch off again.
        new NotificationUtils.NotificationReceiver().onReceive(app, toggleIntent);
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
    }

    @Test
    public void toggleOff_stopsServiceAndRemovesNotification() {
        // The toggle is switched off and notification 101 posted by hand, so its removal can be
        // seen.
        PreferenceManager2.getInstance().putBoolean("key_notify_toogle", false);
        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(101, NotificationUtils.getInstance().createNotification());

        NotificationUtils.getInstance().refreshToggle();

        assertEquals(NotificationUpdateService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // No notifications remain: 101 was cancelled along with stopping the service.
        assertEquals(0, shadowOf(notificationManager).size());
    }
}
