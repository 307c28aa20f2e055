/*
 * Waits on IntentService's worker thread for the user to grant notification-listener access, then
 * opens the notification cleaner screen and passes on the caller's source tag. start clears the
 * static stopRequested flag before queuing the work. Setting the flag to true from elsewhere ends
 * the one-second polling loop without launching anything.
 */
package com.selmevio.booster.professor.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import base.common.core.Logger;

import com.selmevio.booster.professor.notificationcleaner.NotificationCleanerActivity;
import com.selmevio.booster.professor.util.NotificationListenerUtils;

public class NotificationPermissionIntentService extends IntentService {

    private static final String tag = NotificationPermissionIntentService.class.getSimpleName();
    /**
     * Static, so one flag serves every queued request. The worker reads it once per poll, so a
     * stop takes effect at the next check after the current one-second sleep.
     */
    public static boolean stopRequested = false;

    public NotificationPermissionIntentService() {
        super(tag);
    }

    /**
     * Starts the service that waits until notification access is granted.
     */
    public static void start(Context context, String source) {
        // Cleared first so that a stop requested during an earlier wait does not end this new wait
        // at once.
        stopRequested = false;
        Intent intent = new Intent(context, NotificationPermissionIntentService.class);
        intent.putExtra("com.bat.clean.from", source);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }

        String source = intent.getStringExtra("com.bat.clean.from");
        // Poll once a second until access is granted or a stop is requested
        while (!NotificationListenerUtils.isNotificationListenerEnabled(this)) {
            if (stopRequested) {
                Logger.print("stop loop");
                return;
            }

            SystemClock.sleep(1000);
            Logger.print("looping...");
        }

        Logger.print("loop notification permission enabled");
        Intent newIntent = new Intent(this, NotificationCleanerActivity.class);
        newIntent.putExtra("com.bat.clean.from", source);
        // NEW_TASK is required to start an activity from a service context, and CLEAR_TASK clears
        // the task the activity would be associated with before it starts.
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(newIntent);
    }
}
