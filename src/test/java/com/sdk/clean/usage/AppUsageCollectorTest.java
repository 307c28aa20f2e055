/*
 * Checks AppUsageCollector.queryAppUsage against usage records fed through Robolectric's
 * usage-stats shadow, for packages installed in the shadow package manager. Only installed
 * non-system apps with foreground time in records from the start time on are kept. They are
 * ordered by largest share first, and each is checked. The expected shares match foreground time
 * divided by the one-hour window: 30/60 = 0.5 for the game and 1/60 for mail.
 */
package com.sdk.clean.usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.sdk.clean.CleanerContext;
import com.sdk.clean.model.AppUsageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUsageCollectorTest {

    @Test
    public void listsUserAppsThatRanSinceTheStartLargestShareFirst() {
        Application app = RuntimeEnvironment.getApplication();
        CleanerContext.init(app);
        install("com.example.game", 0);
        install("com.example.mail", 0);
        install("com.example.idle", 0);
        install("com.android.systemui", ApplicationInfo.FLAG_SYSTEM);

        long now = System.currentTimeMillis();
        // One-hour window ending now.
        long start = now - 60 * 60 * 1000;
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
        add(usage, "com.example.mail", start + 1000, 60 * 1000);
        add(usage, "com.example.game", start + 2000, 30 * 60 * 1000);
        // Zero foreground time keeps the idle app out of the result even though it is installed.
        add(usage, "com.example.idle", start + 3000, 0);
        // A system-flagged package is left out despite having the most foreground time.
        add(usage, "com.android.systemui", start + 4000, 50 * 60 * 1000);
        // Usage for a package that is not installed must not appear.
        add(usage, "com.example.uninstalled", start + 5000, 10 * 60 * 1000);
        // This mail record started three hours before the window; its 40 minutes must not add to
        // mail's share, which leaves 1/60.
        add(usage, "com.example.mail", start - 3 * 60 * 60 * 1000, 40 * 60 * 1000);

        List<AppUsageInfo> apps = AppUsageCollector.queryAppUsage(start);

        assertEquals(2, apps.size());
        assertEquals("com.example.game", apps.get(0).getPackageName());
        assertEquals("com.example.mail", apps.get(1).getPackageName());
        assertEquals(0.5, apps.get(0).getRatio(), 0.01);
        assertEquals(1.0 / 60, apps.get(1).getRatio(), 0.001);
        assertTrue(apps.get(0).isChecked() && apps.get(1).isChecked());
    }

    /**
     * Each record ends one second after its foreground time, so the last timestamp always follows
     * first plus foreground.
     */
    private void add(ShadowUsageStatsManager usage, String pkg, long first, long foreground) {
        usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(pkg)
                .setFirstTimeStamp(first)
                .setLastTimeStamp(first + foreground + 1000)
                .setTotalTimeInForeground(foreground)
                .build());
    }

    /**
     * The flags go into ApplicationInfo, so FLAG_SYSTEM is what marks the system UI package as a
     * system app.
     */
    private void install(String pkg, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
