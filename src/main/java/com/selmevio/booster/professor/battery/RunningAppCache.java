/*
 * Process-wide holder that passes the apps chosen on the scan page to the progress page.
 * ScanViewModel writes the selection, and ProgressViewModel and ProgressFragment read it.
 */
package com.selmevio.booster.professor.battery;

import com.sdk.clean.model.AppUsageInfo;

import java.util.ArrayList;
import java.util.List;

public class RunningAppCache {
    private static volatile RunningAppCache instance;

    public static RunningAppCache getInstance() {
        // Double-checked locking; the volatile field makes the finished instance visible to other
        // threads.
        if (instance == null) {
            synchronized (RunningAppCache.class) {
                if (instance == null) {
                    instance = new RunningAppCache();
                }
            }
        }
        return instance;
    }

    private RunningAppCache() {
    }

    private List<AppUsageInfo> apps = new ArrayList<>();

    public List<AppUsageInfo> getApps() {
        // Returns the held list itself, not a copy, so readers see later setApps calls.
        return apps == null ? new ArrayList<>() : apps;
    }

    public void setApps(List<AppUsageInfo> newApps) {
        // A null argument is ignored; otherwise the contents are copied into the held list, so
        // later changes to the caller's list do not reach it.
        if (newApps != null) {
            apps.clear();
            apps.addAll(newApps);
        }
    }
}
