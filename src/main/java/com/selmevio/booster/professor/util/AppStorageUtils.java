/*
 * Reads how much storage an installed package occupies, finds a package's UID, and opens the
 * system details screen for a package. getAppStorageSize finds the volume that holds the given
 * file, gets the package's UID through getAppUid, and asks the storage-stats service for that
 * UID's totals on that volume. openAppSettings works on its own and shares no state with the other
 * two methods.
 */
package com.selmevio.booster.professor.util;

import android.annotation.TargetApi;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.provider.Settings;

import java.io.File;
import java.io.IOException;

public class AppStorageUtils {


    /**
     * 所有会占用到的空间
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static long getAppStorageSize(Context context, File file,String packageName) {
        StorageStats stats = null;
        long result = 0L;
        try {
            // Two services are needed: StorageManager maps the file to its volume UUID, and
            // StorageStatsManager returns per-UID totals on that volume.
            StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            stats = storageStatsManager.queryStatsForUid(storageManager.getUuidForPath(file), getAppUid(context, packageName));
            // Adds the app's code bytes to its data bytes; an IOException during the lookup leaves
            // the result at 0.
            result = stats.getAppBytes() + stats.getDataBytes();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 获取应用的UID
     */
    public static int getAppUid(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Any failure, including a package that is not installed, falls through to return -1,
            // so callers must check for it.
            ApplicationInfo applicationInfo = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            return applicationInfo.uid;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    public static void openAppSettings(Context context,String packageName) {
        Intent intent = new Intent();
        // NEW_TASK lets this start from a non-Activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a package: URI that names the target package for the details screen.
        Uri uri = Uri.fromParts("package", packageName, null);
        intent.setData(uri);
        context.startActivity(intent);

    }
}
