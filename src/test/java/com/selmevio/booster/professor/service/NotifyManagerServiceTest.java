package com.selmevio.booster.professor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.library.common.app.AppIconLoader;
import com.selmevio.booster.professor.bean.NotificationItem;
import com.selmevio.booster.professor.db.AppDatabase;
import com.selmevio.booster.professor.db.NotificationRepository;
import com.selmevio.booster.professor.testing.LooperClock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import common.core.base.prefs.PreferenceManager2;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotifyManagerServiceTest {

    private Application app;
    private NotifyManagerService service;
    // Room refuses queries on the main thread, which is the test's thread.
    private final ExecutorService db = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppIconLoader.init(app);
        // The singletons keep the context of the test that created them.
        for (Class<?> c : new Class<?>[]{AppDatabase.class, NotificationRepository.class, PreferenceManager2.class}) {
            for (String name : new String[]{"INSTANCE", "instance"}) {
                try {
                    java.lang.reflect.Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    f.set(null, null);
                } catch (NoSuchFieldException ignored) {
                }
            }
        }
        // One background thread, so posted notifications are handled in order.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.single());
        service = Robolectric.buildService(NotifyManagerService.class).create().get();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        db.shutdown();
    }

    private <T> T onDb(Callable<T> call) throws Exception {
        return db.submit(call).get();
    }

    private List<NotificationItem> stored() throws Exception {
        return onDb(() -> NotificationRepository.getInstance(app).getAll());
    }

    private StatusBarNotification post(String pkg, int id, String title, String text) {
        Notification notification = new Notification.Builder(app, "chat")
                .setContentTitle(title)
                .setContentText(text)
                .build();
        return new StatusBarNotification(pkg, pkg, id, null, 10123, 0, notification,
                Process.myUserHandle(), null, 1000L + id);
    }

    @Test
    public void capturesAnotherAppsNotificationAndCleanRemovesIt() throws Exception {
        service.onNotificationPosted(post("com.example.chat", 7, "Alice", "See you at 8"));
        LooperClock.runUntil(() -> {
            try {
                return !stored().isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        List<NotificationItem> items = stored();
        assertEquals(1, items.size());
        NotificationItem item = items.get(0);
        assertEquals("com.example.chat", item.getPackageName());
        assertEquals(7, item.getId());
        assertEquals("Alice", item.getTitle());
        assertEquals("See you at 8", item.getContent());
        // Captured items start checked, so clean removes them.
        assertEquals(1, item.getChecked());

        assertEquals(Integer.valueOf(1), onDb(() -> NotificationRepository.getInstance(app).clearChecked()));
        assertTrue(stored().isEmpty());
    }

    @Test
    public void leavesAKeptAppsNotificationAlone() throws Exception {
        PreferenceManager2.getInstance().putStringSet("key_notification_not_clear_listener_app_list",
                Collections.singleton("com.example.kept"));

        service.onNotificationPosted(post("com.example.kept", 1, "Kept", "stays"));
        service.onNotificationPosted(post("com.example.chat", 2, "Bob", "hi"));
        LooperClock.runUntil(() -> {
            try {
                return !stored().isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The kept app's notification was handled before the other one.
        List<NotificationItem> items = stored();
        assertEquals(1, items.size());
        assertEquals("com.example.chat", items.get(0).getPackageName());
    }
}
