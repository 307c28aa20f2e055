package com.selmevio.booster.professor;

import android.content.Intent;
import android.content.IntentFilter;

import com.android.common.promote.AppsPromote;
import com.calledex.openad.AdConfig;
import com.calledex.openad.AdSdk;
import com.selmevio.booster.professor.clipboard.ClipboardMonitor;
import com.selmevio.booster.professor.receiver.MainReceiver;
import com.selmevio.booster.professor.service.work.RemindWorkScheduler;

/**
 * Starts what may run only once the user has agreed on the start screen: the ad SDKs, the
 * promoted apps, the reminder schedule, the receiver of the home key (exit prompt) and wake-up
 * events, and the clipboard monitor.
 */
public class ReminderHelper {

    public static void initSdks(App app) {
        AdSdk.init2(app, new AdConfig.Builder()
                .appName(app.getString(R.string.app_name))
                .baiduAppId(app.getString(R.string.openad_baidu_app_id))
                .gdtAppId(app.getString(R.string.openad_gdt_app_id))
                .ksAppId(app.getString(R.string.openad_ks_app_id))
                .toutiaoAppId(app.getString(R.string.openad_toutiao_app_id))
                .build());
        AppsPromote.initPara(app, new AppsPromote.PromoteConfig()
                .setColors(R.color.colorPrimaryDark, R.color.colorPrimary));
        RemindWorkScheduler.schedule();
        registerWakeupReceiver(app);
        ClipboardMonitor.getInstance(app).startMonitoring();
    }

    /**
     * The wake-up events reach MainReceiver only through a registered receiver: screen and unlock
     * events are never sent to manifest receivers.
     */
    private static void registerWakeupReceiver(App app) {
        MainReceiver receiver = new MainReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        app.registerReceiver(receiver, filter);
        IntentFilter packages = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packages.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packages.addDataScheme("package");
        app.registerReceiver(receiver, packages);
    }
}
