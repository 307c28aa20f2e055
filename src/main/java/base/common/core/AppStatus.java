package base.common.core;

import android.app.ActivityManager;

public class AppStatus {

    /**
     * True while this process is in the foreground (one of its activities is on screen).
     */
    public static boolean isActive() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
