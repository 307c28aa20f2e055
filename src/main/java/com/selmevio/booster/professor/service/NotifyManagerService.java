/*
 * Takes each clearable notification from an ordinary app, removes it from the status bar and
 * stores it in NotificationRepository. It then refreshes the app's own summary notification from
 * everything stored. When the system connects the listener, handleActiveNotifications does this in
 * one batch for what is already showing. After that, onNotificationPosted handles each new
 * notification as an RxJava task on an io thread. The static sListenerConnected flag is set and
 * cleared by the connect, disconnect and destroy callbacks; it gates cancellation and lets start
 * skip re-binding.
 */
package com.selmevio.booster.professor.service;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.RemoteViews;

import base.common.core.Logger;
import common.core.base.prefs.PreferenceManager2;

import com.bat.analytics.AnalyticsUtils;
import com.selmevio.booster.professor.bean.NotificationItem;
import com.selmevio.booster.professor.db.NotificationRepository;
import com.selmevio.booster.professor.util.NotificationUtils;
import com.library.common.app.AppIconLoader;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public class NotifyManagerService extends NotificationListenerService {

    private static final String TAG = NotifyManagerService.class.getSimpleName();
    /**
     * Static so the static start method can read it without an instance. It defaults to false, so
     * after a process restart start always toggles the component.
     */
    private static boolean sListenerConnected = false;
    /**
     * Only the connect-time batch pass adds to this list. Each batch is appended rather than
     * replacing earlier ones, so entries from earlier connections stay.
     */
    private static List<NotificationItem> sNotifications = new ArrayList<>();
    /**
     * Both the batch pass and the per-notification tasks run on io threads and lock on this list
     * before touching it.
     */
    private List<NotificationItem> tempNotifications = new ArrayList<>();
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Disables and re-enables this component so the system binds the listener again.
     */
    public static void toggleComponentEnabled(Context context){
        // Package manager exceptions are logged and swallowed, so a failure leaves the component
        // in whatever state the calls reached. DONT_KILL_APP keeps the app's process alive across
        // both changes.
        try{
            Logger.debug(TAG, "forceStart()");
            PackageManager pm = context.getPackageManager();
            pm.setComponentEnabledSetting(new ComponentName(context, NotifyManagerService.class),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            pm.setComponentEnabledSetting(new ComponentName(context, NotifyManagerService.class),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }catch (Exception e1){
            Logger.error(TAG, e1);
        }
    }

    private void cancelSystemNotification(NotificationItem info) {
        // When unbound, the call is skipped: the notification stays in the status bar, although
        // callers still store it.
        if (!sListenerConnected) {
            Logger.warn(TAG, "listener disconnected");
            return;
        }

        try {
            // Cancels with whichever identifier buildNotificationInfo stored for this API level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //使用key进行取消
                cancelNotification(info.getKey());
            } else {
                //使用Id、packageName、tag等进行取消
                cancelNotification(info.getPackageName(), info.getTag(), info.getId());
            }
        } catch (Exception e1) {
            Logger.error(TAG, e1);
        }
    }

    private NotificationItem buildNotificationInfo(StatusBarNotification statusNotification) {
        if (shouldIgnore(statusNotification)) {
            return null;
        }
        //pack state bar notification
        NotificationItem notificationItem = new NotificationItem();
        notificationItem.setId(statusNotification.getId());
        // Fills only the field that the matching cancel path needs (the key on API 21 and later,
        // the tag below), so the other field stays unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        notificationItem.setKey(statusNotification.getKey());
        } else {
        notificationItem.setTag(statusNotification.getTag());
        }
        notificationItem.setPackageName(statusNotification.getPackageName());
        notificationItem.setPostTime(statusNotification.getPostTime());
        notificationItem.setPendingIntent(statusNotification.getNotification().contentIntent);

        //获取标题和内容
        Pair<String, String> titleAndContent = extractTitleAndContent(statusNotification);

        String title = titleAndContent.first;
        String content = titleAndContent.second;
        // A notification without a title is dropped here, so it is neither stored nor cancelled.
        if (TextUtils.isEmpty(title)) {
            return null;
        }

        notificationItem.setTitle(title);
        notificationItem.setContent(content);
        notificationItem.setChecked((byte) 1);

        return notificationItem;
    }

    /**
     * Returns the live static list, not a copy, so callers see later batch additions, and any
     * changes they make affect it.
     */
    public static List<NotificationItem> getNotifications() {
        return sNotifications;
    }

    private Pair<String, String> extractTitleAndContent(StatusBarNotification statusNotification) {
        String title = null;
        String content = null;

        Notification sbNotification = statusNotification.getNotification();
        // Notifications with a custom contentView have their texts read from its actions; all
        // others use the standard extras.
        if (sbNotification.contentView != null) {
            //根据 反射机制 获取标题和内容
            try {
                // Reads the private mActions list of RemoteViews. Any exception here is logged and
                // keeps whatever title and content were found so far.
                Field field = RemoteViews.class.getDeclaredField("mActions");
                field.setAccessible(true);

                @SuppressWarnings("unchecked")
                ArrayList<Object> actions = (ArrayList<Object>) field.get(sbNotification.contentView);

                for (Object action : actions) {
                    Class<?> clazz = action.getClass();
                    // Only ReflectionAction entries carry a methodName and value; every other
                    // action type is skipped.
                    if(!clazz.getName().equals("android.widget.RemoteViews$ReflectionAction")){
                        continue;
                    }

                    clazz = Class.forName("android.widget.RemoteViews$ReflectionAction");
                    field = clazz.getDeclaredField("methodName");
                    field.setAccessible(true);

                    if (!TextUtils.equals((String) field.get(action), "setText")) {
                        continue;
                    }
                    field = clazz.getDeclaredField("value");
                    field.setAccessible(true);
                    Object value = field.get(action);
                    String text = value == null ? null : value.toString();
                    // The first non-null setText value becomes the title, the second the content,
                    // and later ones are ignored. For example, setText "Anna", "See you", "12:00"
                    // gives title "Anna" and content "See you".
                    if (text != null && title == null) {
                        title = text;
                    } else if (text != null && content == null) {
                        content = text;
                    }

                }
            } catch (Exception e) {
                Logger.warn(TAG, e);
            }

        } else {
            try {
                Bundle bundle = sbNotification.extras;
                if (bundle != null) {
                    // The "" default means a missing title or text becomes "" rather than null. So
                    // when extras exist, content is never null, and a missing title gets the
                    // notification dropped later.
                    title = String.valueOf(bundle.getCharSequence(Notification.EXTRA_TITLE, ""));
                    content = String.valueOf(bundle.getCharSequence(Notification.EXTRA_TEXT, ""));
                    Logger.debug(TAG, "title=" + title + ", content=" + content + ", tickerText=" + sbNotification.tickerText);
                }
            } catch (Exception e) {
                Logger.warn(TAG, e);
            }

        }

        //当content为空的时候，将App名称作为content
        if (content == null) {
            // Reached when the contentView path found fewer than two texts, or the extras were
            // null or threw.
            content = AppIconLoader.getAppName(statusNotification.getPackageName());
        }

        return new Pair<>(title, content);
    }

    /**
     * Builds the item on an io thread and records it under the list's lock, then cancels it and
     * inserts one row. It then reloads every stored row so the summary shows everything kept, not
     * just this item. Unlike the batch pass, it does not add to sNotifications, and errors are
     * only logged.
     */
    private void handleNewNotification(final StatusBarNotification sn) {
        disposables.add(Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                NotificationItem info = buildNotificationInfo(sn);
                if (info != null) {
                    synchronized (tempNotifications) {
                        tempNotifications.add(info);
                    }
                    cancelSystemNotification(info);

                    Logger.debug(TAG, "insert info db: " + info);
                    NotificationRepository.getInstance(NotifyManagerService.this).insertItem(info);

                    List<NotificationItem> notificationInDb =
                            NotificationRepository.getInstance(NotifyManagerService.this).getAll();
                    NotificationUtils.getInstance().showCleanNotification(notificationInDb);
                }
                return true;
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.warn(TAG, "handleNewNotification, error:", throwable);
            }
        }));
    }

    private void handleActiveNotifications() {
        disposables.add(Observable.fromCallable((Callable<Boolean>) () -> {
            // Checked again on the worker because a disconnect can arrive between scheduling and
            // running; in that case it is reported as an error and the task ends.
            if (!sListenerConnected) {
                AnalyticsUtils.reportError(new SecurityException("NotifyManagerService handleNotifications listener stub disconnected"));
                // finish
                return true;
            }

            try {
                //系统提供的方法，获取服务器端通知的消息
                StatusBarNotification[] activeNotifications = getActiveNotifications();
                // With nothing showing, the task ends without touching the database or refreshing
                // the summary.
                if (activeNotifications == null || activeNotifications.length == 0) {

                    return true;
                }
                // The whole build, cancel and store pass holds the lock, so a per-notification
                // task cannot add to the list in the middle of it.
                synchronized (tempNotifications) {
                    // Clearing discards items that per-notification tasks added earlier; those are
                    // already in the database.
                    tempNotifications.clear();
                    for (StatusBarNotification sn : activeNotifications) {
                        NotificationItem info = buildNotificationInfo(sn);
                        if (info != null) {
                            tempNotifications.add(info);
                        }
                    }

                    for (NotificationItem info : tempNotifications) {
                        cancelSystemNotification(info);
                    }

                    sNotifications.addAll(tempNotifications);
                    NotificationRepository.getInstance(NotifyManagerService.this).insertItems(tempNotifications);
                }

                List<NotificationItem> notificationInDb =
                        NotificationRepository.getInstance(NotifyManagerService.this).getAll();
                NotificationUtils.getInstance().showCleanNotification(notificationInDb);
            } catch (Exception e) {
                AnalyticsUtils.reportError(e);
                e.printStackTrace();
            }
            return true;
        }).subscribeOn(Schedulers.io()).subscribe(new Consumer<Boolean>() { //是否执行完成
            @Override
            public void accept(Boolean result) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                Logger.warn(TAG, throwable);
            }
        }));
    }

    @Override
    public void onNotificationPosted(final StatusBarNotification sn) {
        super.onNotificationPosted(sn);
        Logger.debug(TAG, "onNotificationPosted: currThread=" + Thread.currentThread().getName());

        //收到新的消息后执行
        handleNewNotification(sn);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sn) {
        super.onNotificationRemoved(sn);
        Logger.debug(TAG, "18 onNotificationRemoved: currThread=" + Thread.currentThread().getName());
    }

    // Skips system, own, non-clearable and user-excluded notifications
    private boolean shouldIgnore(StatusBarNotification sn) {
        // Read again on each call, so a change to the excluded-package setting applies to the next
        // notification. The stored set is copied into a new HashSet.
        Set<String> disabledPackageNames = new HashSet<>(
                PreferenceManager2.getInstance().getStringSet("key_notification_not_clear_listener_app_list", new HashSet<>()));

        // The null check comes first so the later calls on sn are safe. Excluding this app's own
        // package keeps the summary notification it posts from feeding back into the listener.
        if (sn == null
                || TextUtils.isEmpty(sn.getPackageName())
                || disabledPackageNames.contains(sn.getPackageName())
                || sn.getPackageName().startsWith("com.android")
                || TextUtils.equals(sn.getPackageName(), "android")
                || TextUtils.equals(sn.getPackageName(), getPackageName())
                || !sn.isClearable()) {
            return true;
        }
        // A null Notification is excluded because buildNotificationInfo and extractTitleAndContent
        // read it directly.
        if (sn.getNotification() == null) {
            return true;
        }
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(TAG, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }


    public static void start(Context context) {
        Logger.debug(TAG, "start()");
        // Toggles only when the flag says the listener is not connected.
        if (sListenerConnected) {
            Logger.debug(TAG, "start(): sListenerConnected=true");
            return;
        }

        toggleComponentEnabled(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Logger.debug(TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so cancellation stops and a later start toggles the component again.
        sListenerConnected = false;

        if (disposables != null) {
            // Disposes the pending tasks; clear leaves the container usable.
            disposables.clear();
        }
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();

        Logger.debug(TAG, "onListenerConnected");
        // Set before the batch is scheduled so the batch task's connection check passes.
        sListenerConnected = true;

        handleActiveNotifications();
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();

        Logger.debug(TAG, "onListenerDisconnected");
        sListenerConnected = false;

        // requestRebind exists from API 24. On older versions nothing reconnects the listener
        // here, and start's toggle is the way back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ComponentName componentName = new ComponentName(this, NotifyManagerService.class);
            //重新绑定服务
            NotificationListenerService.requestRebind(componentName);
        }
    }
}
