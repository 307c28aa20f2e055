/*
 * Checks whether this app's package is among the enabled notification listeners, and opens the
 * system screen where the user can grant that access.
 */
package com.selmevio.booster.professor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import java.util.Set;

public class NotificationListenerUtils {
    public static boolean isNotificationListenerEnabled(Context context) {
        String pkgName = context.getPackageName();
        final Set<String> flat = NotificationManagerCompat.getEnabledListenerPackages(context);
        if (flat.contains(pkgName)) {
            return true;
        }
        return false;
    }

    /**
     * Started for result with request code 17, which the caller's onActivityResult must match. If
     * the screen can't be started, the exception is caught and printed.
     */
    public static void openNotificationListenerSettings(Activity activity) {
        try {
            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            } else {
                intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            }
            activity.startActivityForResult(intent, 17);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
