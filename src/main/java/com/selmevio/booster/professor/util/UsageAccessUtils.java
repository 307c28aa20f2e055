/*
 * Decides whether this app may read usage statistics. Access is treated as granted below Lollipop
 * or when no activity handles the usage-access settings screen. Otherwise AppOpsManager is asked
 * about this app's own UID and package name.
 */
package com.selmevio.booster.professor.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;

import java.util.List;

public class UsageAccessUtils {

    private static boolean hasUsageAccessSettings(Context context){
        PackageManager packageManager = context.getPackageManager();
        // Any activity that matches the usage-access settings action counts; an empty result means
        // the screen is absent.
        List<ResolveInfo> list = packageManager.queryIntentActivities(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }


    public static boolean hasUsageStatsPermission() {
        // Below Lollipop the check is skipped and access is treated as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        boolean hasUsageStatsSettings = hasUsageAccessSettings(AppUtils.getContext());
        if (!hasUsageStatsSettings) {
            // With no settings screen to grant access from, access is reported as granted.
            return true;
        }


        try {
            ApplicationInfo applicationInfo = AppUtils.getContext().getPackageManager().getApplicationInfo(AppUtils.getContext().getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) AppUtils.getContext().getSystemService(Context.APP_OPS_SERVICE);
            // checkOpNoThrow returns a mode instead of throwing when the op is denied.
            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    applicationInfo.uid, applicationInfo.packageName);
            // Only MODE_ALLOWED counts; MODE_DEFAULT and the denied modes return false.
            return (mode == AppOpsManager.MODE_ALLOWED);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed lookup also reports no access.
        return false;
    }

}
