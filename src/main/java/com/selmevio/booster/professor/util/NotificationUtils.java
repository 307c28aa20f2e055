/*
 * Builds and posts the app's notifications through one lazily created, double-checked singleton
 * that owns the NotificationManager. The permanent notification (id 101) has shortcut buttons that
 * open SplashActivity with a source tag, plus a flashlight button. That button's broadcast reaches
 * NotificationReceiver, which toggles the light and reposts the notification so its icon follows
 * the new state. From Android M on the light is switched through the camera torch API; below M it
 * runs through a one-pixel camera preview window. The clean notification (id 104) shows icons of
 * the apps whose notifications were gathered, and reminders are posted with their priority as id,
 * each builder path first ensuring the channel exists.
 */
package com.selmevio.booster.professor.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import base.common.core.Logger;
import common.core.utils.graphics.BitmapUtils;
import common.core.base.prefs.PreferenceManager2;

import com.bat.analytics.AnalyticsUtils;
import com.selmevio.booster.professor.App;
import com.selmevio.booster.professor.activity.SplashActivity;
import com.selmevio.booster.professor.bean.NetworkAppBean;
import com.selmevio.booster.professor.bean.NotificationItem;
import com.selmevio.booster.professor.bean.NotificationReminder;
import com.selmevio.booster.professor.notificationcleaner.NotificationCleanerActivity;
import com.selmevio.booster.professor.service.NotificationUpdateService;
import com.selmevio.booster.professor.view.NotificationIconView;
import com.flashlight.manager.FlashlightManager;
import com.library.common.app.AppIconLoader;
import com.selmevio.booster.professor.R;
import com.sdk.clean.info.CleanInfoProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class NotificationUtils {

    /**
     * Overlay window root that hosts the camera preview below Android M; set when the light is
     * switched on and removed when it is switched off.
     */
    private RelativeLayout lightingView;
    /**
     * Replaced on every buildNotification call; only the latest view set is kept.
     */
    private RemoteViews remoteViews;
    private NotificationManager notificationManager;
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile NotificationUtils instance;

    /**
     * Torch state for the Android M path. toggleTorch flips it but never reads the camera's actual
     * state, and it starts false with each new process.
     */
    private boolean flashlightOn;

    private NotificationUtils() {
        notificationManager = (NotificationManager) AppUtils.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Repeated creation of the same channel id is allowed by the platform, which lets every
     * notification path call this first. The channel has default importance with vibration, lights
     * and sound turned off. Below Android O nothing is created, and the channel id given to the
     * builders has no effect.
     */
    private void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = AppUtils.getContext().getResources().getString(R.string.app_name);
            String description = AppUtils.getContext().getResources().getString(R.string.app_name);

            NotificationChannel channel = new NotificationChannel("com.bat.cleaner.channel_id", name, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableVibration(false);
            channel.enableLights(false);
            channel.setSound(null, null);
            channel.setDescription(description);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static NotificationUtils getInstance() {
        if (instance == null) {
            synchronized (NotificationUtils.class) {
                if (instance == null) {
                    instance = new NotificationUtils();
                }
            }
        }
        return instance;
    }

    /**
     * The request code keeps PendingIntents for the same activity apart. Intents that differ only
     * in extras count as equal, so with a shared code FLAG_UPDATE_CURRENT would merge them into
     * one PendingIntent carrying the latest extra. Codes 19 and 20 both target SplashActivity but
     * keep their own 'from' tags.
     */
    private PendingIntent createActivityIntent(int requestCode, Class<?> cls, String from) {
        Intent intent = new Intent(AppUtils.getContext(), cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("com.bat.clean.from", from);
        return PendingIntent.getActivity(AppUtils.getContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * The explicit component and package limit delivery to this app's NotificationReceiver; the
     * second argument serves as the request code.
     */
    private PendingIntent createBroadcastIntent(String action, int flag) {
        Intent intent = new Intent(AppUtils.getContext(), NotificationReceiver.class);
        intent.setAction(action);
        intent.setPackage(AppUtils.getContext().getPackageName());
        return PendingIntent.getBroadcast(AppUtils.getContext(), flag, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Static nested, so the system can instantiate it without a NotificationUtils instance; the
     * flashlight toggle is the only action it acts on.
     */
    public static class NotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Null intents and intents without an action are ignored.
            if (intent == null || intent.getAction() == null) {
                return;
            }

            Logger.info("NotificationUtils", "onReceive action = " + intent.getAction());

            if ("com.bat.clean.ACTION_TOGGLE_FLASHLIGHT".equals(intent.getAction())) {
                NotificationUtils.getInstance().refreshNotification();
            }
        }
    }

    /**
     * Toggles first and rebuilds afterwards, so the icon chosen in buildNotification reflects the
     * new state. Posting under 101 replaces the shown permanent notification.
     */
    private void refreshNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toggleTorch();
        } else {
            toggleFlashlight();
        }
        Notification notification = createNotification();
        notificationManager.notify(101, notification);
    }

    /**
     * Toggles the flashlight through the camera preview on devices below Android M.
     */
    private void toggleFlashlight() {
        // Switching off releases the light and the camera, then detaches the overlay; a failed
        // removal is only logged.
        if (FlashlightManager.getInstance().isLightOn()) {
            // stop lighting
            Logger.debug("stopLighting");
            FlashlightManager.getInstance().turnOffLight();
            FlashlightManager.getInstance().closeCamera();
            if (lightingView != null) {
                WindowManager wm = (WindowManager) App.getInstance().getSystemService(Context.WINDOW_SERVICE);
                if (wm != null) {
                    try {
                        wm.removeView(lightingView);
                    } catch (Exception e) {
                        Log.d("NotificationUtils", "flashlight remove view form window manager error");
                    }
                    lightingView = null;
                }
            }
        } else { // turn flashlight on
            Logger.debug("NotificationUtils", "openLighting");
            // A leftover overlay is detached before a new one is built, so only one stays
            // attached.
            if (lightingView != null) {
                try {
                    ((WindowManager) App.getInstance().getSystemService(Context.WINDOW_SERVICE)).removeView(lightingView);
                } catch (Exception e) {
                    Log.d("NotificationUtils", "flashlight remove view form window manager error");
                }
            }
            lightingView = new RelativeLayout(App.getInstance());
            WindowManager.LayoutParams vl = new WindowManager.LayoutParams();
            // A phone-type overlay that takes no focus and lets touches outside it pass through,
            // so the one-pixel window leaves the screen usable.
            vl.type = WindowManager.LayoutParams.TYPE_PHONE;
            vl.format = PixelFormat.RGBA_8888;
            vl.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            vl.gravity = Gravity.START | Gravity.TOP;
            vl.screenOrientation = Configuration.ORIENTATION_PORTRAIT;

            // one pixel on screen
            vl.width = 1;
            vl.height = 1;

            vl.x = 0;
            vl.y = 0;

            lightingView.setLayoutParams(vl);
            WindowManager wm = (WindowManager) App.getInstance().getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                try {
                    // If adding the overlay is refused, the SecurityException is logged and camera
                    // setup still goes ahead.
                    wm.addView(lightingView, vl);
                } catch (SecurityException e) {
                    Logger.debug("NotificationUtils", "WindowManager addView SecurityException");
                }
            }
            LayoutInflater inflater = LayoutInflater.from(App.getInstance());

            // Inflating with lightingView as root attaches the layout to it and returns that root,
            // so lightingView2 is the same view as lightingView.
            RelativeLayout lightingView2 = (RelativeLayout) inflater.inflate(R.layout.layout_flashlight_camera_view, lightingView);

            // A 1x1 SurfaceView becomes FlashlightManager's preview target; the light is turned on
            // only when openCamera returns true.
            SurfaceView surfaceView = new SurfaceView(App.getInstance());
            lightingView2.addView(surfaceView, new RelativeLayout.LayoutParams(1, 1));

            FlashlightManager.getInstance().setSurfaceView(surfaceView);
            if (FlashlightManager.getInstance().openCamera()) {
                Logger.debug("NotificationUtils", "openCamera success");
                FlashlightManager.getInstance().turnOnLight();
            }

            lightingView.invalidate();
        }
    }

    /**
     * Toggles the torch of the first back camera that has a flash.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void toggleTorch() {
        // Searches the camera ids for the first back-facing camera that reports a flash and sets
        // its torch to the opposite of flashlightOn. The flag flips only after setTorchMode
        // returns, so it stays unchanged when no camera qualifies or a call throws.
        CameraManager cameraManager = (CameraManager) App.getInstance().getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager == null) {
            return;
        }
        try {

            String[] ids = cameraManager.getCameraIdList();
            for (String id : ids) {
                CameraCharacteristics cc = cameraManager.getCameraCharacteristics(id);
                Boolean flashAvailable = cc.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                Integer lensFacing = cc.get(CameraCharacteristics.LENS_FACING);
                if (flashAvailable != null && flashAvailable && lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                    cameraManager.setTorchMode(id, !flashlightOn);
                    flashlightOn = !flashlightOn;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (AssertionError e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes only the permanent notification (101); clean and reminder notifications stay.
     */
    public void cancelNotification() {
        notificationManager.cancel(101);
    }

    public Notification createNotification() {
        return buildNotification(null);
    }

    /**
     * Builds the permanent notification with its shortcuts and the flashlight toggle.
     */
    public Notification buildNotification(NetworkAppBean netInfo) {

        createChannel();

        remoteViews = new RemoteViews(AppIconLoader.getPackageName(), R.layout.layout_permanent_notification_view);
        remoteViews.setOnClickPendingIntent(R.id.notification_widget_cardview, createActivityIntent(18, SplashActivity.class, "permanent_notification_memory_boost"));
        // The icon is rendered from a NotificationIconView of the current clean info; when
        // conversion yields null, the layout's own image stays.
        if (BitmapUtils.toBitmap(new NotificationIconView(AppUtils.getContext(), CleanInfoProvider.getCleanInfo())) != null) {
            remoteViews.setImageViewBitmap(R.id.notification_widget_img, BitmapUtils.toBitmap(new NotificationIconView(AppUtils.getContext(), CleanInfoProvider.getCleanInfo())));
        }
        // Junk files, battery optimization
        remoteViews.setOnClickPendingIntent(R.id.toolBox_junk_cleaner_feature, createActivityIntent(19, SplashActivity.class, "permanent_notification_junk_files"));
        remoteViews.setOnClickPendingIntent(R.id.toolBox_junk_battery_saver_feature, createActivityIntent(20, SplashActivity.class, "permanent_notification_battery_saver"));

        remoteViews.setOnClickPendingIntent(R.id.toolBox_junk_cpu_cooler_feature, createActivityIntent(21, SplashActivity.class, "permanent_notification_cpu_cooler"));
        // The close-card button carries the flashlight toggle broadcast that NotificationReceiver
        // handles.
        remoteViews.setOnClickPendingIntent(R.id.toolsCardClose, createBroadcastIntent("com.bat.clean.ACTION_TOGGLE_FLASHLIGHT", 1));

        // The icon follows flashlightOn from Android M on, matching toggleTorch, and
        // FlashlightManager below M, matching toggleFlashlight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            remoteViews.setImageViewResource(R.id.toolsCardCloseImage, flashlightOn ? R.drawable.photo_toolkit_torch_on : R.drawable.photo_toolkit_torch);
        } else {
            remoteViews.setImageViewResource(R.id.toolsCardCloseImage, FlashlightManager.getInstance().isLightOn() ? R.drawable.photo_toolkit_torch_on : R.drawable.photo_toolkit_torch);
        }

        // Ongoing and not auto-cancelled, so it can't be swiped away; callers post it themselves.
        return new NotificationCompat.Builder(AppUtils.getContext(), "com.bat.cleaner.channel_id")
                .setContent(remoteViews)
                .setSmallIcon(R.drawable.ic_permanent_notification)
                .setOngoing(true)
                .setAutoCancel(false)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build();

    }

    /**
     * Starts or stops the permanent notification according to the saved toggle.
     */
    public void refreshToggle() {
        // The saved toggle defaults to true, so the service starts unless the user turned it off.
        // When it is off, the service is stopped and notification 101 cancelled as well.
        if (PreferenceManager2.getInstance().getBoolean("key_notify_toogle", true)) {
            // Open resident notification bar
            NotificationUpdateService.start(AppUtils.getContext());
        } else {
            // Close resident notification bar
            NotificationUpdateService.stop(AppUtils.getContext());
            cancelNotification();
        }
    }

    public void showCleanNotification(List<NotificationItem> notificationList) {
        // A null or empty list removes the clean notification (104) and posts nothing.
        if (notificationList == null || notificationList.isEmpty()) {
            notificationManager.cancel(104);
            return;
        }

        createChannel();

        // Removes duplicate package names while keeping first-seen order, so several notifications
        // from one app give one icon.
        List<String> filterList = new ArrayList<>();
        for (NotificationItem notification : notificationList) {
            if (!filterList.contains(notification.getPackageName())) {
                filterList.add(notification.getPackageName());
            }
        }

        RemoteViews remoteViews = new RemoteViews(AppIconLoader.getPackageName(), R.layout.view_notification_clean);

        // All six icon slots are hidden first, then one is revealed per distinct app.
        remoteViews.setViewVisibility(R.id.notify_clean_icon1, View.GONE);
        remoteViews.setViewVisibility(R.id.notify_clean_icon2, View.GONE);
        remoteViews.setViewVisibility(R.id.notify_clean_icon3, View.GONE);
        remoteViews.setViewVisibility(R.id.notify_clean_icon4, View.GONE);
        remoteViews.setViewVisibility(R.id.notify_clean_icon5, View.GONE);
        remoteViews.setViewVisibility(R.id.notify_clean_icon6, View.GONE);
        // Slots 0 to 4 get the app's icon, keeping the layout image when the bitmap is null. Slot
        // 5 shows a generic icon instead of a sixth app's, and apps beyond that get no slot.
        // Example: 8 distinct packages fill slots 1 to 5 with their icons and slot 6 with the
        // generic one.
        for (int i = 0; i < filterList.size(); i++) {
            Bitmap iconBitmap = BitmapUtils.toBitmap(AppIconLoader.getAppIcon(filterList.get(i)));
            switch (i) {
                case 0:
                    if (iconBitmap != null) {
                        remoteViews.setImageViewBitmap(R.id.notify_clean_icon1, iconBitmap);
                    }
                    remoteViews.setViewVisibility(R.id.notify_clean_icon1, View.VISIBLE);
                    break;
                case 1:
                    if (iconBitmap != null) {
                        remoteViews.setImageViewBitmap(R.id.notify_clean_icon2, iconBitmap);
                    }
                    remoteViews.setViewVisibility(R.id.notify_clean_icon2, View.VISIBLE);
                    break;
                case 2:
                    if (iconBitmap != null) {
                        remoteViews.setImageViewBitmap(R.id.notify_clean_icon3, iconBitmap);
                    }
                    remoteViews.setViewVisibility(R.id.notify_clean_icon3, View.VISIBLE);
                    break;
                case 3:
                    if (iconBitmap != null) {
                        remoteViews.setImageViewBitmap(R.id.notify_clean_icon4, iconBitmap);
                    }
                    remoteViews.setViewVisibility(R.id.notify_clean_icon4, View.VISIBLE);
                    break;
                case 4:
                    if (iconBitmap != null) {
                        remoteViews.setImageViewBitmap(R.id.notify_clean_icon5, iconBitmap);
                    }
                    remoteViews.setViewVisibility(R.id.notify_clean_icon5, View.VISIBLE);
                    break;
                case 5:
                    remoteViews.setImageViewResource(R.id.notify_clean_icon6, R.drawable.notification_icon);
                    remoteViews.setViewVisibility(R.id.notify_clean_icon6, View.VISIBLE);
                default:
                    break;
            }
        }

        // The app name is shown only when all notifications come from one app; it reads item 0's
        // package, which then equals the only entry.
        if (filterList.size() == 1) {
            remoteViews.setTextViewText(R.id.notify_text, AppIconLoader.getAppName(notificationList.get(0).getPackageName()));
            remoteViews.setViewVisibility(R.id.notify_text, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.notify_text, View.GONE);
        }

        // The title counts notifications, not distinct apps: 8 notifications from 3 apps give 8.
        // The string passes through Html.fromHtml, so it may carry markup.
        remoteViews.setTextViewText(R.id.notify_title, Html.fromHtml(AppUtils.getContext().getResources().getString(R.string.notify_clean_title, String.valueOf(notificationList.size()))));
        remoteViews.setTextViewText(R.id.notify_btn, AppUtils.getContext().getResources().getString(R.string.clean));

        Notification notification = new NotificationCompat.Builder(AppUtils.getContext(), "com.bat.cleaner.channel_id")
                .setContent(remoteViews)
                .setSmallIcon(R.drawable.ic_notification)
                .setOngoing(true)
                .setContentIntent(createActivityIntent(25, NotificationCleanerActivity.class, "observer_notification_notification_cleaner"))
                .setAutoCancel(false)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build();

        // FLAG_NO_CLEAR keeps the notification through a clear-all. The assignment replaces the
        // flags set by the builder rather than adding to them.
        notification.flags = Notification.FLAG_NO_CLEAR;
        notificationManager.notify(104, notification);
    }

    public void showRemindNotification(NotificationReminder notificationRemind) {
        createChannel();
        // Devices below Lollipop get the compat layout.
        int layout = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ?
                R.layout.view_notification_remind_compat : R.layout.view_notification_remind;

        RemoteViews remoteViews = new RemoteViews(AppIconLoader.getPackageName(), layout);
        remoteViews.setTextViewText(R.id.notify_title, notificationRemind.getTitle());
        remoteViews.setTextViewText(R.id.notify_content, notificationRemind.getContentText());
        remoteViews.setTextViewText(R.id.notify_btn, notificationRemind.getExpandedText());

        Map<String, String> map = new HashMap<>();
        // Priorities 2 and 3 tag the analytics event as a clean or CPU reminder; any other
        // priority sends the event with an empty map.
        if (notificationRemind.getPriority() == 2) {
            map.put("type", "clean_remind_notification");
        } else if (notificationRemind.getPriority() == 3) {
            map.put("type", "cpu_remind_notification");
        }
        AnalyticsUtils.onEvent("remind_notification", map);

        Random random = new Random();
        // Each post picks at random between the launcher icon and the reminder's own icon.
        remoteViews.setImageViewResource(R.id.notify_remind_app_icon, random.nextBoolean() ? R.mipmap.ic_launcher : notificationRemind.getIconRes());

        Notification notification = new NotificationCompat.Builder(AppUtils.getContext(), "com.bat.cleaner.channel_id")
                .setContent(remoteViews)
                .setSmallIcon(notificationRemind.getIconRes())
                .setAutoCancel(true)
                .setContentIntent(createActivityIntent(notificationRemind.getRequestCode(), notificationRemind.getActivityClass(), notificationRemind.getKey()))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build();

        // The priority doubles as the notification id, so a reminder with the same priority
        // replaces the earlier one; auto-cancel removes it once tapped.
        notificationManager.notify(notificationRemind.getPriority(), notification);
    }
}
