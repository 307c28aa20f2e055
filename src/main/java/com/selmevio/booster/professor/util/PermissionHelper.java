/*
 * Guides users to vendor settings screens for background running and lock screen access on devices
 * whose manufacturer string contains "xiaomi", "oppo" or "vivo". getPermissionIntent picks a
 * vendor lookup that tries known activity components in order and falls back to app-details
 * settings. checkBackstagePermission decides whether to prompt, using the brand, a saved grant
 * flag and shouldShowPermissionPrompt. The dialogs launch the chosen screen with
 * PermissionHintActivity and store the user's choice in PreferenceManager2 for those checks.
 */
package com.selmevio.booster.professor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;

import base.common.core.Logger;
import common.core.base.prefs.PreferenceManager2;

import com.bat.analytics.AnalyticsUtils;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.common.PermissionHintActivity;
import com.selmevio.booster.professor.parse.ParseRemoteConfig;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PermissionHelper {
    /**
     * checkBackstagePermission joins these into "[vivo, OPPO, xiaomi]", lowercases the text and
     * tests whether the lowercased manufacturer appears in it.
     */
    private static final String[] BACKSTAGE_BRANDS = new String[]{"vivo", "OPPO", "xiaomi"};
    /**
     * Computed once when the class loads. getPermissionIntent tests it with contains, so it
     * matches whatever the case of Build.MANUFACTURER.
     */
    private static final String MANUFACTURER_LOWER = Build.MANUFACTURER.toLowerCase();

    /**
     * The vendor intent is found once, before the dialog is built. The dialog can't be cancelled,
     * so it closes only through one of its two buttons.
     */
    public static void showBackstagePermissionDialog(final Activity activity, @Nullable final Runnable okCallback, @Nullable final Runnable cancelCallback) {
        Intent intent = getPermissionIntent(activity);

        new AlertDialog.Builder(activity)
                .setTitle(R.string.avengers_tip)
                .setCancelable(false)
                .setMessage(HtmlCompat.fromHtml(activity.getString(R.string.bravery_allow_background2), HtmlCompat.FROM_HTML_MODE_COMPACT))
                .setPositiveButton(R.string.bravery_get_assign, (dialog, which) -> {
                    dialog.dismiss();
                    // startActivities puts the last intent on top, so hint mode 1 shows above the
                    // vendor screen. If launching throws, app-details settings open instead and
                    // the error is reported.
                    Intent backstageIntent = PermissionHintActivity.createIntent(activity, 1);
                    try {
                        activity.startActivities(new Intent[]{intent, backstageIntent});
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.startActivity(getAppDetailsIntent(activity));
                        AnalyticsUtils.reportError(e);
                    }
                    if (okCallback != null) {
                        okCallback.run();
                    }
                    // Once this flag is set, checkBackstagePermission returns false, so the dialog
                    // is not offered again.
                    PreferenceManager2.getInstance().putBoolean("acquire_backstage", true);
                    AnalyticsUtils.onEventWithParam("permission_event", "backstage", "allow");
                })
                .setNegativeButton(R.string.bravery_later, (dialog, which) -> {
                    dialog.dismiss();
                    if (cancelCallback != null) {
                        cancelCallback.run();
                    }

                    // shouldShowPermissionPrompt measures its hour interval from this stored time.
                    PreferenceManager2.getInstance().putLong("acquire_backstage_last_time", System.currentTimeMillis());
                    AnalyticsUtils.onEventWithParam("permission_event", "backstage", "denied");
                }).create().show();
    }

    /**
     * Follows the same flow as showBackstagePermissionDialog with hint mode 3. acquire_lock_screen
     * is stored before launching, even if launching then fails, and isLockScreenPermissionOk reads
     * it. Declining only runs cancelCallback.
     */
    public static void showLockScreenPermissionDialog(final Activity activity, @Nullable final Runnable okCallback, @Nullable final Runnable cancelCallback) {
        Intent intent = getPermissionIntent(activity);

        new AlertDialog.Builder(activity)
                .setTitle(R.string.avengers_tip)
                .setCancelable(false)
                .setMessage(HtmlCompat.fromHtml(activity.getString(R.string.lockscreen_allow_background), HtmlCompat.FROM_HTML_MODE_COMPACT))
                .setPositiveButton(R.string.lockscreen_allow, (dialog, which) -> {
                    dialog.dismiss();
                    PreferenceManager2.getInstance().putBoolean("acquire_lock_screen", true);
                    Intent backstageIntent = PermissionHintActivity.createIntent(activity, 3);
                    try {
                        activity.startActivities(new Intent[]{intent, backstageIntent});
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.startActivity(getAppDetailsIntent(activity));
                        AnalyticsUtils.reportError(e);
                    }
                    if (okCallback != null) {
                        okCallback.run();
                    }
                })
                .setNegativeButton(R.string.bravery_later, (dialog, which) -> {
                    dialog.dismiss();
                    if (cancelCallback != null) {
                        cancelCallback.run();
                    }
                }).create().show();
    }

    /**
     * System app-details page for this package. It is the last fallback of each vendor lookup and
     * the recovery screen when a dialog can't start its activities.
     */
    private static Intent getAppDetailsIntent(Context context) {
        Intent result = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        result.setData(Uri.fromParts("package", context.getPackageName(), null));
        return result;
    }

    /**
     * Returns null for other manufacturers. For the three matched ones, the vendor methods end in
     * getAppDetailsIntent, so the result is never null.
     */
    @Nullable
    private static Intent getPermissionIntent(Context context) {
        final String manufacturer = MANUFACTURER_LOWER;
        if (manufacturer.contains("xiaomi")) { //Xiaomi aka MIUI
            return getMiuiPermissionIntent(context);
        } else if (manufacturer.contains("oppo")) { //OPPO
            return getOppoPermissionIntent(context);
        } else if (manufacturer.contains("vivo")) { //VIVO
            return getVivoPermissionIntent(context);
        }

        return null;
    }

    /**
     * True when at least one activity accepts the intent under MATCH_DEFAULT_ONLY, that is, one
     * that supports the default category.
     */
    private static boolean isIntentResolvable(Context context, Intent intent) {
        final List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentActivities(
                intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo.size() > 0) {
            return true;
        }
        return false;
    }


    /**
     * True means the backstage dialog should be shown. The gates run in order: supported brand,
     * acquire_backstage not yet set, prompt allowed by remote config and interval, and a vendor
     * intent that resolves. The first gate that fails logs its reason and returns false.
     */
    public static boolean checkBackstagePermission(Context context) {
        final boolean isBackstageBrand = Arrays.toString(BACKSTAGE_BRANDS).toLowerCase().contains(Build.MANUFACTURER.toLowerCase());
        if (!isBackstageBrand) {
            Logger.print("checkBackstage not backstage permission: " + Build.MANUFACTURER);
            return false;
        }
        boolean hadBackstage = PreferenceManager2.getInstance().getBoolean("acquire_backstage", false);
        if (hadBackstage) {
            Logger.print("checkBackstage had acquired");
            return false;
        }
        final boolean permissionSwitch = shouldShowPermissionPrompt("acquire_backstage_last_time");
        if (!permissionSwitch) {
            Logger.print("checkBackstage permissionSwitch closed");
            return false;
        }
        Intent intent = getPermissionIntent(context);
        if (intent == null) {
            Logger.print("checkBackstage intent == null");
            return false;
        }
        final ResolveInfo mInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (mInfo == null) {
            Logger.print("checkBackstage resolveActivity == null");
            return false;
        }
        return true;
    }

    /**
     * Uses an exact match on the lowercased manufacturer, unlike the substring tests elsewhere.
     * Other brands always count as granted; the three listed ones count only once the lock screen
     * dialog has stored acquire_lock_screen.
     */
    public static boolean isLockScreenPermissionOk() {
        final String brand = Build.MANUFACTURER.toLowerCase();
        final boolean isBackstageBrand = "vivo".equals(brand) || "oppo".equals(brand) || "xiaomi".equals(brand);
        if (isBackstageBrand) {
            boolean isOk = PreferenceManager2.getInstance().getBoolean("acquire_lock_screen");
            return isOk;
        }
        return true;
    }

    /**
     * Reads the remote "permission_switch" JSON with versionName, switch and interval in hours. An
     * empty config, a different versionName, or a JSONException such as a missing key returns
     * true. For "1.0.10", switch "close" returns false; otherwise the result is true once the
     * whole hours since the time stored under prefKey reach interval.
     */
    public static boolean shouldShowPermissionPrompt(String prefKey) {
        final String switchJson = ParseRemoteConfig.getInstance().getString2("permission_switch");
        if (TextUtils.isEmpty(switchJson)) {
            return true; //服务器配置为空，按默认策略，一直提示。
        }
        try {
            JSONObject jsonObject = new JSONObject(switchJson);
            final String versionName = jsonObject.getString("versionName");
            boolean shouldPrompt = false;
            if (TextUtils.equals("1.0.10", versionName)) {
                final String switchStatus = jsonObject.getString("switch");
                if (!"close".equals(switchStatus)) {
                    int interval = jsonObject.getInt("interval");
                    long lastTime = PreferenceManager2.getInstance().getLong(prefKey);
                    long sinceLast = System.currentTimeMillis() - lastTime;
                    // Integer division drops partial hours. With interval 24, 30 hours since gives
                    // true, while 23 h 59 min counts as 23 and gives false.
                    if (sinceLast / DateUtils.HOUR_IN_MILLIS >= interval) {
                        shouldPrompt = true;
                    }
                }
            } else {
                shouldPrompt = true;
            }
            return shouldPrompt;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Only "vivo" devices get a screen: API 26+ uses the standard package extra, API 21–25 the
     * "app_package" and "app_uid" extras, and older releases the app-details page. The screen
     * opens only if it resolves.
     */
    public static void openNotificationSettings(Context context) {
        final String brand = Build.MANUFACTURER;
        if ("vivo".equals(brand.toLowerCase())) {
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
            } else {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                context.startActivity(intent);
            }
        } else if ("oppo".equals(brand.toLowerCase())) {
            //nothing is opened here
        }
    }

    /**
     * Keeps one intent with a packageName extra and swaps its component through three known
     * activities, returning the first that resolves, else app details.
     */
    private static Intent getOppoPermissionIntent(Context context) {
        Intent intent;
        intent = new Intent();
        intent.putExtra("packageName", context.getPackageName());

        intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity");

        if (isIntentResolvable(context, intent)) {
            return intent;
        }

        intent.setClassName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity");
        if (isIntentResolvable(context, intent)) {
            return intent;
        }

        intent.setClassName("com.oppo.safe", "com.oppo.safe.permission.PermissionAppListActivity");

        if (isIntentResolvable(context, intent)) {
            return intent;
        }

        return getAppDetailsIntent(context);
    }

    /**
     * Uses the same approach with a "packagename" extra and two components before falling back to
     * app details.
     */
    private static Intent getVivoPermissionIntent(Context context) {
        Intent intent;
        intent = new Intent();
        intent.putExtra("packagename", context.getPackageName());

        intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");

        if (isIntentResolvable(context, intent)) {
            return intent;
        }

        intent.setClassName("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity");
        if (isIntentResolvable(context, intent)) {
            return intent;
        }

        return getAppDetailsIntent(context);
    }

    /**
     * First tries the implicit action with an "extra_pkgname" extra. setClassName then adds an
     * explicit component while keeping the action, and two components are tried before app
     * details.
     */
    private static Intent getMiuiPermissionIntent(Context context) {
        Intent intent;
        intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        if (isIntentResolvable(context, intent)) {
            return intent;
        }

        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
        if (isIntentResolvable(context, intent)) {
            return intent;
        }

        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        if (isIntentResolvable(context, intent)) {
            return intent;
        }

        return getAppDetailsIntent(context);
    }
}
