/*
 * Sums each package's foreground time from UsageStatsManager over the window from startTime to
 * now. It drops this app, uninstalled packages and system apps. Each remaining package becomes an
 * AppUsageInfo with its label, icon and share of the window, sorted largest share first.
 */
package com.sdk.clean.usage;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.sdk.clean.CleanerContext;
import com.sdk.clean.model.AppUsageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The apps that ran since a given time, from the usage stats (needs usage access).
 */
public class AppUsageCollector {

    /**
     * Installed non-system apps other than this one with foreground time since startTime, the
     * largest share first. Each one's ratio is its foreground time over the time since startTime.
     */
    public static List<AppUsageInfo> queryAppUsage(long startTime) {
        Context context = CleanerContext.appContext;
        PackageManager pm = context.getPackageManager();
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        List<android.app.usage.UsageStats> stats =
                manager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, startTime, now);
        // A package can appear in several returned UsageStats entries, so their foreground times
        // are added per package. LinkedHashMap keeps first-seen order, which the stable sort
        // preserves among equal ratios.
        Map<String, Long> foreground = new LinkedHashMap<>();
        if (stats != null) {
            for (android.app.usage.UsageStats stat : stats) {
                Long time = foreground.get(stat.getPackageName());
                foreground.put(stat.getPackageName(), (time == null ? 0 : time) + stat.getTotalTimeInForeground());
            }
        }
        // Clamped to at least 1 ms so a startTime at or after now cannot divide by zero. For
        // example, with startTime one hour ago the window is 3,600,000, and 900,000 ms of use
        // gives a ratio of 0.25.
        long window = Math.max(1, now - startTime);
        List<AppUsageInfo> apps = new ArrayList<>();
        for (Map.Entry<String, Long> entry : foreground.entrySet()) {
            String pkg = entry.getKey();
            if (entry.getValue() <= 0 || pkg.equals(context.getPackageName())) {
                continue;
            }
            ApplicationInfo info;
            try {
                info = pm.getApplicationInfo(pkg, 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            AppUsageInfo app = new AppUsageInfo();
            app.setPackageName(pkg);
            app.setName(info.loadLabel(pm).toString());
            app.setIcon(info.loadIcon(pm));
            app.setRatio((double) entry.getValue() / window);
            apps.add(app);
        }
        // Sorts in descending order because b's ratio is compared against a's.
        Collections.sort(apps, (a, b) -> Double.compare(b.getRatio(), a.getRatio()));
        return apps;
    }
}
