/*
 * Base for the per-category wake-up actions. WakeupDispatcher calls canRedirect on a background
 * task and, if it passes, calls redirect in the success callback. Subclasses open their screen
 * through launchActivity, launchIntent or launchSafely. launchSafely starts the intent directly
 * before Android 10; from Android 10 on, it posts the intent as a high-priority full-screen
 * notification instead.
 */
package com.selmevio.booster.professor.service.redirect;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.selmevio.booster.professor.bean.WakeParams;
import com.selmevio.booster.professor.util.AppUtils;
import com.library.common.app.AppIconLoader;
import com.selmevio.booster.professor.R;

import base.common.core.AppStatus;

public abstract class RedirectStrategy {

    public abstract void redirect(Context context, WakeParams params);

    void launchIntent(Context context, Intent intent) {
        context.startActivity(intent);
    }

    void launchActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // The dispatcher passes the Application as context, and starting an activity from a
        // non-Activity context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent(context, intent);
    }

    void launchSafely(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            context.startActivity(intent);
        } else {
            showFullScreenNotification(context, intent);
        }
    }

    private void showFullScreenNotification(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, intents that differ only in extras share
        // one PendingIntent, and its extras are replaced by the latest ones.
        PendingIntent fullScreenIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The channel id is the package name, matching the channel created below.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getPackageName())
                .setSmallIcon(R.drawable.ic_notification_24)
                .setContentTitle(context.getString(R.string.app_name))
                .setAutoCancel(true)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setFullScreenIntent(fullScreenIntent, true);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        final int notifyId = 300;
        // The fixed id 300 means any earlier full-screen notification is removed first, so the new
        // one is posted afresh rather than updated.
        notificationManager.cancel(notifyId);
        NotificationChannel channel = new NotificationChannel(context.getPackageName(),
                context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);

        // Creating a channel that already exists keeps the existing one, so this can safely run on
        // every call.
        notificationManager.createNotificationChannel(channel);

        notificationManager.notify(notifyId, builder.build());
    }

    protected boolean canRedirect(WakeParams params) {
        // Default gate: no wake-up while AppStatus reports the app as active, nor before a full
        // hour has passed since install.
        return !AppStatus.isActive() && isIntervalElapsed();
    }

    // true once at least one full hour has passed since the recorded time
    private boolean isIntervalElapsed() {
        final long installTime = AppUtils.getFirstInstallTime(AppUtils.getContext());
        final long currentTime = System.currentTimeMillis();
        // Integer division truncates: 59 minutes after install gives 0 and fails, while 60 minutes
        // gives 1 and passes.
        final long interval = (currentTime - installTime) / 3600000L;
        return interval >= 1;
    }
}
