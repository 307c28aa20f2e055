/*
 * Shared helpers built on the application instance: the distribution channel, days since install,
 * cached screen sizes, one-time seeding of the feature list into the database, and intents for the
 * store, browser, email and sharing. Screen sizes are computed on first request and then kept in
 * static fields. initGeneralResultInfos runs the database insert as a background task and records
 * completion in preferences only after it succeeds, so a failed insert is tried again on the next
 * call. getDaysSinceInstall feeds the result of getFirstInstallTime into getDaysSince.
 */
package com.selmevio.booster.professor.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import base.common.core.Logger;
import common.core.base.prefs.PreferenceManager2;
import base.common.core.task.Task;
import base.common.core.task.TaskExecutor;

import com.bat.analytics.AnalyticsUtils;
import com.selmevio.booster.professor.App;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.appmanager.AppManagerActivity;
import com.selmevio.booster.professor.battery.BatterySaverActivity;
import com.selmevio.booster.professor.bean.GeneralResultInfo;
import com.selmevio.booster.professor.bean.PromoteApp;
import com.selmevio.booster.professor.boost.BoostActivity;
import com.selmevio.booster.professor.clean.CleanActivity;
import com.selmevio.booster.professor.clipboard.ClipboardManagerActivity;
import com.selmevio.booster.professor.cpucooler.CpuCoolerActivity;
import com.selmevio.booster.professor.db.GeneralResultRepository;
import com.selmevio.booster.professor.networkmonitor.NetworkMonitorActivity;
import com.selmevio.booster.professor.notificationcleaner.NotificationCleanerActivity;
import com.selmevio.booster.professor.phoneinfo.PhoneInfoActivity;
import com.selmevio.booster.professor.similarphoto.SimilarPhotoActivity;
import com.selmevio.booster.professor.videomanager.VideoManagerActivity;
import com.meituan.android.walle.WalleChannelReader;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    /**
     * Cached screen metrics; 0 means not yet computed, so each getter fills its field on first
     * use.
     */
    private static int screenWidthDp;
    private static int screenWidth;
    private static int screenHeight;

    public static List<PromoteApp> promoteApps;

    public static Context getContext() {
        // Returns the application instance, so the context stays valid beyond any one Activity.
        return App.getInstance();
    }

    public static String getChannel() {
        // Reads the channel name embedded in the installed package.
        String channel = WalleChannelReader.getChannel(App.getInstance());
        if (TextUtils.isEmpty(channel)) {
            // A missing or empty channel falls back to a fixed default name.
            channel = "xiaomi";
        }
        return channel;
    }

    public static int getDaysSinceInstall(Context context) {
        return getDaysSince(context, getFirstInstallTime(context));
    }

    /**
     * Returns whole days since the given time, and never less than 1.
     */
    public static int getDaysSince(Context context, long time) {
        int diffDay = 1;
        try {
            // A time at or after now, such as a future timestamp, returns 1 at once.
            if (System.currentTimeMillis() - time <= 0) {
                return 1;
            }
            long diff = System.currentTimeMillis() - time;
            // Integer division by 86,400,000 ms drops partial days: 36 hours ago gives 129,600,000
            // / 86,400,000 = 1, and 3.5 days ago gives 3.
            diffDay = (int) (diff / (1000 * 60 * 60 * 24));
            // Anything under one full day, such as 5 hours ago, truncates to 0 and is raised to 1.
            if (diffDay < 1) {
                diffDay = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            diffDay = 1;
        }
        return diffDay;
    }

    public static int getScreenWidthDp() {
        // pxToDp converts the cached pixel width, so this call also fills screenWidth if it is
        // still 0.
        if (screenWidthDp == 0)
            screenWidthDp = QMUIDisplayHelper.pxToDp(getScreenWidth());
        return screenWidthDp;
    }

    public static long getFirstInstallTime(Context context) {
        try {
            // firstInstallTime is in epoch milliseconds and stays the same when the package is
            // updated.
            return context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Returns 0 when the package name cannot be resolved.
            return 0L;
        }
    }


    private static String getInitKey() {
        // Preference key that marks the feature list as seeded; changing this string makes every
        // install run the seeding once more.
        String key = "key_is_general_result_infos_inited_16";
        Logger.log("InitService", "key:" + key);
        return key;
    }

    public static int getScreenHeight() {
        if (screenHeight == 0)
            screenHeight = QMUIDisplayHelper.getScreenHeight(App.getInstance());

        return screenHeight;
    }

    public static int getScreenWidth() {
        if (screenWidth == 0)
            screenWidth = QMUIDisplayHelper.getScreenWidth(App.getInstance());

        Logger.print("screenWidth:" + screenWidth);
        return screenWidth;
    }

    public static void initGeneralResultInfos() {
        // The flag is read on the calling thread; only the insert runs in the background task.
        boolean inited = PreferenceManager2.getInstance().getBoolean(getInitKey(), false);
        Logger.log("Utils", "inited:" + inited);
        if (!inited) {
            // 初始化功能列表数据并写入数据库
            TaskExecutor.execute(new Task<String, String>() {
                @Override
                public void onError(Throwable e) {
                    // Failures are reported to analytics and the flag stays unset, so seeding is
                    // tried again on a later call.
                    AnalyticsUtils.reportError(e);
                }

                @Override
                public String doInBackground() throws Throwable {
                    // Each entry pairs an id from 1 to 11 with an activity's canonical class name,
                    // title and description string resources, an icon and an event name string.
                    List<GeneralResultInfo> list = new ArrayList<>();
                    list.add(new GeneralResultInfo(1, CleanActivity.class.getCanonicalName(), R.string.main_feature_one, R.string.main_feature_msg_one, R.drawable.icon_main_one, "general_result_list_junk_files"));//垃圾清理
                    list.add(new GeneralResultInfo(2, BoostActivity.class.getCanonicalName(), R.string.main_feature_two, R.string.main_feature_msg_two, R.drawable.icon_main_two, "general_result_list_memory_boost"));//内存加速
                    list.add(new GeneralResultInfo(3, NotificationCleanerActivity.class.getCanonicalName(), R.string.main_feature_three, R.string.main_feature_msg_three, R.drawable.icon_main_three, "general_result_list_notification_cleaner"));//通知栏清理
                    list.add(new GeneralResultInfo(4, CpuCoolerActivity.class.getCanonicalName(), R.string.main_feature_four, R.string.main_feature_msg_four, R.drawable.icon_main_four, "general_result_list_cpu_cooler"));//CPU降温
                    list.add(new GeneralResultInfo(5, BatterySaverActivity.class.getCanonicalName(), R.string.main_feature_six, R.string.battery_app, R.drawable.icon_main_six, "general_result_list_battery_saver"));//电池保护
                    list.add(new GeneralResultInfo(6, AppManagerActivity.class.getCanonicalName(), R.string.app_manager, R.string.app_manager_main_desc, R.drawable.icon_main_app_manager, "general_result_list_app_manager"));//应用管理
                    list.add(new GeneralResultInfo(7, PhoneInfoActivity.class.getCanonicalName(), R.string.phone_info, R.string.phone_info_main_desc, R.drawable.icon_main_phone_info, "general_result_list_phone_info"));
                    list.add(new GeneralResultInfo(8, SimilarPhotoActivity.class.getCanonicalName(), R.string.similar_photo, R.string.similar_photo_desc, R.drawable.icon_main_similar_photo, "general_result_list_similar_photo"));
                    list.add(new GeneralResultInfo(9, VideoManagerActivity.class.getCanonicalName(), R.string.video_manager, R.string.video_main_desc, R.drawable.icon_main_video_manager, "general_result_list_video_manager"));
                    list.add(new GeneralResultInfo(10, ClipboardManagerActivity.class.getCanonicalName(), R.string.clipboard_manager, R.string.clipboard_main_desc, R.drawable.icon_main_clipboard_manager, "general_result_list_clipboard_manager"));
                    list.add(new GeneralResultInfo(11, NetworkMonitorActivity.class.getCanonicalName(), R.string.network_monitor, R.string.network_monitor_main_desc, R.drawable.icon_main_network_monitor, "general_result_list_network_monitor"));

                    // Runs on the background thread, and the repository is given the application
                    // context.
                    GeneralResultRepository.getInstance(getContext()).insertResults(list);
                    return "success";
                }

                @Override
                public void onSuccess(String result) {
                    // Set only after the insert returns, so the flag is never set for a seed that
                    // did not finish.
                    PreferenceManager2.getInstance().putBoolean(getInitKey(), true);
                }
            });
        }
    }

    public static void openInMarket(Context context, String url) {
        try {
            // Targets a fixed store app package, so the link opens in the store instead of a
            // chooser.
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse(url));
            marketIntent.setPackage("com.android.vending");
            context.startActivity(marketIntent);
        } catch (Exception e) {
            e.printStackTrace();
            // If the store app is missing or cannot take the URL, the same URL is opened in any
            // app that can view it.
            openInBrowser(context, url);
        }
    }

    public static void openInBrowser(Context context, String url) {
        Intent browserIntent = new Intent();
        browserIntent.setAction(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        // Unlike openInMarket, nothing here catches a missing handler, so the exception reaches
        // the caller.
        context.startActivity(browserIntent);
    }

    public static void sendFeedbackEmail(Context context) {
        String content = "support@feedback.example";
        // The fixed feedback recipient is passed to sendEmail as the address part of the mailto
        // URI.
        sendEmail(context, content);
    }

    public static void sendEmail(Context context, String content) {
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            // ACTION_SENDTO with a mailto: URI limits the handlers to email apps, and the content
            // argument becomes the recipient.
            emailIntent.setData(Uri.parse("mailto:" + content));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback_email_subject));
            context.startActivity(emailIntent);
        } catch (Exception e) {
            // Any failure to start, such as having no email app, shows a short toast and is not
            // rethrown.
            Toast.makeText(context, R.string.send_email_failed, Toast.LENGTH_SHORT).show();
        }
    }

    public static void shareText(Context context, String title, String content) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        // Wrapping the intent in a chooser shows the picker every time, with the same title used
        // for both the chooser and the subject.
        context.startActivity(Intent.createChooser(shareIntent, title));
    }

}
