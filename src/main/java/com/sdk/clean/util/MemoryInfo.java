/*
 * Each getter calls read, which asks the ActivityManager for a fresh snapshot, so a total and an
 * available figure fetched one after the other come from two separate queries.
 */
package com.sdk.clean.util;

import android.app.ActivityManager;
import android.content.Context;

import com.sdk.clean.CleanerContext;

/**
 * Total and available RAM in bytes.
 */
public class MemoryInfo {

    private static ActivityManager.MemoryInfo read() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) CleanerContext.appContext.getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryInfo fills the passed object in place.
        am.getMemoryInfo(info);
        return info;
    }

    public static long getTotalMemory() {
        return read().totalMem;
    }

    public static long getAvailableMemory() {
        return read().availMem;
    }
}
