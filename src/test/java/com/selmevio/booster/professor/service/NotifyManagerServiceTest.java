/*
 * Drives the notification listener service directly by calling onNotificationPosted with
 * hand-built StatusBarNotifications, then reads back the stored rows through
 * NotificationRepository on a single background executor. setUp clears static singleton fields by
 * reflection so the database, repository and preferences are rebuilt for the current application,
 * and it routes Rx io work to one single scheduler so posts are handled in the order they arrive.
 * Each test waits with LooperClock.runUntil until the stored list or a RecyclerView reaches the
 * expected state before asserting. The settings and end-to-end tests run under App and walk the
 * intro, cleaner and settings screens with Robolectric activity controllers.
 */
package com.selmevio.booster.professor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.library.common.app.AppIconLoader;
import com.selmevio.booster.professor.App;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.bean.NotificationItem;
import com.selmevio.booster.professor.db.AppDatabase;
import com.selmevio.booster.professor.db.NotificationRepository;
import com.selmevio.booster.professor.testing.ToolsTab;
import com.selmevio.booster.professor.notificationcleaner.NotificationCleanerActivity;
import com.selmevio.booster.professor.notificationcleaner.NotificationCleanerIntroActivity;
import com.selmevio.booster.professor.notificationcleaner.setting.NotificationCleanerSettingsActivity;
import com.selmevio.booster.professor.result.ResultFragment;
import com.selmevio.booster.professor.testing.LooperClock;
import com.selmevio.booster.professor.testing.Screenshot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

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
    /**
     * Built in setUp only after the singletons are cleared and the scheduler is replaced, so the
     * service starts against this test's state.
     */
    private NotifyManagerService service;
    // Room refuses queries on the main thread, which is the test's thread.
    private final ExecutorService db = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppIconLoader.init(app);
        // The singletons keep the context of the test that created them.
        for (Class<?> c : new Class<?>[]{AppDatabase.class, NotificationRepository.class, PreferenceManager2.class}) {
            // Both spellings are tried for each class; a missing field throws
            // NoSuchFieldException, which is ignored, so a class that has only one of the two
            // names is still reset.
            for (String name : new String[]{"INSTANCE", "instance"}) {
                try {
                    java.lang.reflect.Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    // For a static field the receiver argument is null; writing null drops the
                    // instance an earlier test left behind.
                    f.set(null, null);
                } catch (NoSuchFieldException ignored) {
                }
            }
        }
        // One background thread, so posted notifications are handled in order.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.single());
        // create() runs the service's onCreate; the tests then call onNotificationPosted on this
        // instance themselves.
        service = Robolectric.buildService(NotifyManagerService.class).create().get();
    }

    @After
    public void tearDown() {
        // Restores the default Rx schedulers so the single-scheduler override does not carry into
        // other test classes.
        RxJavaPlugins.reset();
        // Every onDb call has already waited for its result, so nothing is pending when the thread
        // is told to stop.
        db.shutdown();
    }

    /**
     * Runs the call on the one database thread and blocks the test thread until it returns; an
     * exception thrown inside comes back wrapped in ExecutionException, and calls run strictly one
     * after another.
     */
    private <T> T onDb(Callable<T> call) throws Exception {
        return db.submit(call).get();
    }

    /**
     * A fresh query each time, used both as the polling condition and for the final assertions.
     */
    private List<NotificationItem> stored() throws Exception {
        return onDb(() -> NotificationRepository.getInstance(app).getAll());
    }

    /**
     * The notification is attributed to pkg as both package and op package, with no tag, uid 10123
     * and post time 1000 plus the id, so id 7 is posted at 1007 and each id gets its own time.
     */
    private StatusBarNotification post(String pkg, int id, CharSequence title, String text) {
        Notification notification = new Notification.Builder(app, "chat")
                .setContentTitle(title)
                .setContentText(text)
                .build();
        return new StatusBarNotification(pkg, pkg, id, null, 10123, 0, notification,
                Process.myUserHandle(), null, 1000L + id);
    }

    @Test
    public void capturesAnotherAppsNotificationAndCleanRemovesIt() throws Exception {
        // Chat apps often post a styled title, such as a bold sender name.
        SpannableString title = new SpannableString("Alice");
        // The span covers the whole title; the assertion on getTitle below expects plain "Alice",
        // so the style must not reach the stored text.
        title.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), 0);
        service.onNotificationPosted(post("com.example.chat", 7, title, "See you at 8"));
        // A failed query inside the predicate is rethrown as an AssertionError, so a database
        // error fails the test instead of the wait going on.
        LooperClock.runUntil(() -> {
            try {
                return !stored().isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        List<NotificationItem> items = stored();
        // Exactly one row: the single post was stored once.
        assertEquals(1, items.size());
        NotificationItem item = items.get(0);
        assertEquals("com.example.chat", item.getPackageName());
        assertEquals(7, item.getId());
        assertEquals("Alice", item.getTitle());
        assertEquals("See you at 8", item.getContent());
        // Captured items start checked, so clean removes them.
        assertEquals(1, item.getChecked());

        // clearChecked returns the number of rows it removed; 1 here because the only row was
        // checked. Boxing the expected value keeps assertEquals on its Object overload.
        assertEquals(Integer.valueOf(1), onDb(() -> NotificationRepository.getInstance(app).clearChecked()));
        assertTrue(stored().isEmpty());
    }

    @Test
    public void leavesAKeptAppsNotificationAlone() throws Exception {
        // Puts the chat-like package on the keep list before anything is posted, so the first post
        // below must be skipped.
        PreferenceManager2.getInstance().putStringSet("key_notification_not_clear_listener_app_list",
                Collections.singleton("com.example.kept"));

        // Posted first; with one io thread it is handled before the chat post, so once a row shows
        // up the kept post has already been seen.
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
        // A single row, and it belongs to the other app: the kept app's notification was not
        // stored.
        assertEquals(1, items.size());
        assertEquals("com.example.chat", items.get(0).getPackageName());
    }

    /**
     * Registers a package with the shadow package manager; nonLocalizedLabel gives it a plain
     * label, which the settings rows show and rowWith matches.
     */
    private void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    @Config(application = App.class)
    public void anAppAllowedInTheSettingsStaysAllowedWhenTheyOpenAgain() throws Exception {
        // Email is among the apps kept by default.
        install("com.android.email", "Email");
        // openSettings waits for exactly one row, matching the single package installed just
        // above.
        RecyclerView apps = openSettings();
        // Toggling Email's check moves it off the default keep list, which the toast reports as
        // allowed.
        rowWith(apps, R.id.notification_app_label, "Email").findViewById(R.id.notification_app_check).performClick();
        assertEquals(app.getString(R.string.content_toast_allowed, "Email"), ShadowToast.getTextOfLatestToast());

        // Opening the screen a second time must not put the default back: the stored keep set
        // stays empty.
        openSettings();
        assertTrue(PreferenceManager2.getInstance().getStringSet("key_notification_not_clear_listener_app_list", null).isEmpty());
    }

    /**
     * setup() takes the activity through its start-up callbacks; the wait then needs exactly one
     * row, so callers install one package first.
     */
    private RecyclerView openSettings() {
        RecyclerView apps = Robolectric.buildActivity(NotificationCleanerSettingsActivity.class).setup().get()
                .findViewById(R.id.recycler_view);
        LooperClock.runUntil(() -> apps.getChildCount() == 1);
        return apps;
    }

    /**
     * Only rows currently attached to the RecyclerView are searched; a row whose textId view holds
     * the given text is returned, otherwise the AssertionError names the missing text.
     */
    private static View rowWith(RecyclerView rows, int textId, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(textId)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    @Config(application = App.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void toolsTileLeadsThroughTheIntroToTheCleanerAndItsSettings() throws Exception {
        // Two installed apps give the settings screen two rows, which the wait further down
        // expects.
        install("com.example.chat", "Chat");
        install("com.example.mail", "Mail");
        // Without notification access the cleaner hands over to the intro.
        assertTrue(ToolsTab.tapTile(R.string.feat_notification_title, NotificationCleanerActivity.class).isFinishing());
        // The intent the cleaner started is kept and reused to open the intro a second time.
        Intent introIntent = shadowOf(app).getNextStartedActivity();
        NotificationCleanerIntroActivity intro = Robolectric.buildActivity(
                NotificationCleanerIntroActivity.class, introIntent).setup().get();
        Screenshot.save(intro, "notification_intro");
        // Back from the system settings without enabling: a toast, and the intro closes.
        intro.findViewById(R.id.action_button).performClick();
        // The action button starts the system listener settings for a result; the cancelled result
        // below stands for coming back without enabling access.
        ShadowActivity.IntentForResult request = shadowOf(intro).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, request.intent.getAction());
        shadowOf(intro).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(app.getString(R.string.notification_access_denied), ShadowToast.getTextOfLatestToast());
        assertTrue(intro.isFinishing());

        // A second intro from the same intent; this time access is granted before the result
        // arrives.
        intro = Robolectric.buildActivity(NotificationCleanerIntroActivity.class, introIntent).setup().get();
        intro.findViewById(R.id.action_button).performClick();
        request = shadowOf(intro).getNextStartedActivityForResult();
        // Writes this service's flattened component into the secure setting that lists enabled
        // listeners, so the result handler sees access as granted.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotifyManagerService.class).flattenToString());
        // Drops activities started earlier so the next read returns the one started on RESULT_OK.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(intro).receiveResult(request.intent, Activity.RESULT_OK, null);
        // The controller is kept so the cleaner can be paused and resumed around the settings
        // screen.
        ActivityController<NotificationCleanerActivity> cleaner = Robolectric.buildActivity(
                NotificationCleanerActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        // Two packages, two rows: Alice from Chat and Invoice from Mail.
        service.onNotificationPosted(post("com.example.chat", 1, "Alice", "See you at 8"));
        service.onNotificationPosted(post("com.example.mail", 2, "Invoice", "Your invoice is ready"));
        RecyclerView rows = cleaner.get().findViewById(R.id.recycler_view);
        LooperClock.runUntil(() -> rows.getChildCount() == 2);
        Screenshot.save(cleaner.get(), "notification_cleaner");

        // The menu's settings: keep Mail's notifications.
        shadowOf(app).clearNextStartedActivities();
        // The menu item starts the settings screen; the cleaner is paused as it would be when
        // another activity covers it.
        shadowOf(cleaner.get()).clickMenuItem(R.id.menu_item_notification_settings);
        cleaner.pause();
        // Built from the intent the menu click started.
        ActivityController<NotificationCleanerSettingsActivity> settings = Robolectric.buildActivity(
                NotificationCleanerSettingsActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        RecyclerView apps = settings.get().findViewById(R.id.recycler_view);
        // Glide sets each row's icon after the rows show.
        LooperClock.runUntil(() -> apps.getChildCount() == 2
                && ((ImageView) apps.getChildAt(1).findViewById(R.id.item_image)).getDrawable() != null);
        Screenshot.save(settings.get(), "notification_settings");
        // Mail had been allowed, so this click moves it onto the keep list, which the toast
        // reports as prevented.
        rowWith(apps, R.id.notification_app_label, "Mail").findViewById(R.id.notification_app_check).performClick();
        assertEquals(app.getString(R.string.content_toast_prevented, "Mail"), ShadowToast.getTextOfLatestToast());
        // Settings is torn down and the cleaner resumed, as when the user returns to it.
        settings.pause().stop().destroy();
        cleaner.resume();

        // Mail is now kept, so only Bob's post adds a row: 2 + 1 = 3 rows (Alice, Invoice, Bob),
        // and Receipt is left out.
        service.onNotificationPosted(post("com.example.mail", 3, "Receipt", "kept in the shade"));
        service.onNotificationPosted(post("com.example.chat", 4, "Bob", "Lunch?"));
        LooperClock.runUntil(() -> rows.getChildCount() == 3);
        rowWith(rows, R.id.item_title, "Bob");
        // The database agrees with the list: three rows, none of them Receipt.
        assertEquals(3, stored().size());

        // Clean removes them all.
        cleaner.get().findViewById(R.id.action_button).performClick();
        // Waits until clean has emptied the stored rows before looking for the result page.
        LooperClock.runUntil(() -> {
            try {
                return stored().isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The clean animation ends on the result page.
        LooperClock.runUntil(() -> cleaner.get().getSupportFragmentManager()
                .findFragmentById(R.id.content_frame) instanceof ResultFragment);
    }
}
