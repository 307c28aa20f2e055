package com.sdk.clean.util;

import android.content.pm.ApplicationInfo;

import com.sdk.clean.CleanerContext;

/**
 * Counts the apps the boost looks at.
 */
public class CleanCountUtils {

    /**
     * The number of installed apps that are not system apps.
     */
    public static int getCleanCount() {
        int count = 0;
        for (ApplicationInfo info : CleanerContext.appContext.getPackageManager().getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                count++;
            }
        }
        return count;
    }
}
