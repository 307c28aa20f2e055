/*
 * Runs a service whose only work, on Android O and later, is to move itself to the foreground with
 * the notification built by NotificationUtils. On O and later, start uses startForegroundService,
 * which obliges onStartCommand to call startForeground promptly. On API 26 and 27, start returns
 * without starting anything, and stop just asks the system to stop the service.
 */
package com.selmevio.booster.professor.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.selmevio.booster.professor.networkmonitor.event.NetworkRefreshEvent;
import com.selmevio.booster.professor.util.NotificationUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationUpdateService extends Service {

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startForegroundNotification() {
        // The notification id must be non-zero for startForeground, and 101 is the id this
        // notification is shown under.
        startForeground(101, NotificationUtils.getInstance().createNotification());
    }

    public static void start(Context context) {
        // Only API 26 and 27 are excluded: below 26 the plain startService path is used, and from
        // 28 upward the foreground path is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }

        Intent intent = new Intent(context, NotificationUpdateService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void stop(Context context) {
        Intent intent = new Intent(context, NotificationUpdateService.class);
        context.stopService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Matches the start path. A service started with startForegroundService must call
        // startForeground, or the system stops it and raises an error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundNotification();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkRefreshEvent(NetworkRefreshEvent event) {
    }
}
