/*
 * Hosts the notification cleaner screen, reached only once notification listener access is on;
 * otherwise onCreate sends the user to the intro screen and finishes. With access granted,
 * onCreate builds the toolbar, starts NotifyManagerService, attaches the cleaner fragment, loads
 * the native ad and starts a scan of installed apps. The scan stores a whitelist of package names
 * under a preference key. The activity also observes the notification repository and posts a
 * notification built from every list it emits. As the fragment's navigator it swaps the content
 * frame when asked, and it hands the rendered ad to that fragment.
 */
package com.selmevio.booster.professor.notificationcleaner;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import base.common.core.Logger;
import common.core.base.prefs.PreferenceManager2;
import base.common.core.task.TaskExecutor;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseTransitionActivity;
import com.selmevio.booster.professor.bean.AppItem;
import com.selmevio.booster.professor.bean.NotificationItem;
import com.selmevio.booster.professor.binding.ActivityNotificationCleanerBinding;
import com.selmevio.booster.professor.db.NotificationRepository;
import com.selmevio.booster.professor.notificationcleaner.fragment.NotificationCleanerProgressFragment;
import com.selmevio.booster.professor.notificationcleaner.setting.DefaultNotificationAppLists;
import com.selmevio.booster.professor.notificationcleaner.viewmodel.NotificationCleanerFragment;
import com.selmevio.booster.professor.service.NotifyManagerService;
import com.selmevio.booster.professor.transition.GeneralTransitionFragment;
import com.selmevio.booster.professor.util.AppUtils;
import com.selmevio.booster.professor.util.NotificationListenerUtils;
import com.selmevio.booster.professor.util.NotificationUtils;
import com.selmevio.booster.professor.util.StringUtils;
import com.library.common.app.AppIconLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class NotificationCleanerActivity extends BaseTransitionActivity
    implements NotificationCleanerNavigator {
    public static final String TAG = NotificationCleanerActivity.class.getSimpleName();

    private ActivityNotificationCleanerBinding binding;
    /**
     * Swapped for the restored instance in addCleanerFragment, so later calls reach the fragment
     * the manager actually shows.
     */
    private NotificationCleanerFragment fragment;

    public NotificationCleanerActivity() {
        // The fragment is created with the activity, so onNativeAdRendered always has a non-null
        // target. addCleanerFragment attaches this instance or takes the one the manager restored.
        fragment = NotificationCleanerFragment.newInstance();
    }

    /**
     * Lists installed apps and persists the not-clear whitelist through PreferenceManager2, inside
     * a Runnable given to TaskExecutor. An app is kept only if it passes every filter below.
     * Example: on the first run, with A in the common list and B not, A is disabled and added to
     * the whitelist while B is enabled. The first-run flag is then written as false and the set is
     * stored.
     */
    private void initAppList() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<PackageInfo> packageInfos = AppUtils.getContext().getPackageManager()
                    .getInstalledPackages(0);
                List<AppItem> appItemList = new ArrayList<>();
                for (PackageInfo packageInfo : packageInfos) {
                    // Drops apps flagged as system apps.
                    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        // system app
                        continue;
                    }
                    String packageName = packageInfo.packageName;
                    // Drops the package AppIconLoader reports, so the app never lists itself.
                    if (TextUtils.equals(packageName, AppIconLoader.getPackageName())) {
                        continue;
                    }
                    if (DefaultNotificationAppLists.getSystemDefaultApps().contains(packageName)) {
                        continue;
                    }
                    // Apps whose name is empty once special characters are removed, or that have
                    // no icon, would show as blank rows, so they are skipped.
                    if (TextUtils.isEmpty(StringUtils.removeSpecialChars(AppIconLoader.getAppName(packageName)))) {
                        continue;
                    }
                    if (AppIconLoader.getAppIcon(packageName) == null) {
                        continue;
                    }
                    AppItem appItem = new AppItem();
                    appItem.setPackageName(packageName);
                    appItem.setIcon(AppIconLoader.getAppIcon(packageName));
                    appItem.setName(AppIconLoader.getAppName(packageName));
                    appItemList.add(appItem);
                }
                // The default of true makes a missing flag count as the first run; the flag is set
                // to false at the end of the scan.
                boolean isInited = PreferenceManager2.getInstance().getBoolean(
                    "key_is_notification_cleaner_listener_app_list_inited", true
                );
                // Copied into a new ArraySet so the set read from preferences is not changed in
                // place before it is written back.
                Set<String> whiteList = new ArraySet<>(
                    PreferenceManager2.getInstance().getStringSet(
                        "key_notification_not_clear_listener_app_list", new ArraySet<String>()
                    )
                );
                // Read again with a null default to tell a set never stored apart from an empty
                // one the user saved.
                boolean neverStored = PreferenceManager2.getInstance().getStringSet(
                    "key_notification_not_clear_listener_app_list", null) == null;
                for (AppItem appItem : appItemList) {
                    if (isInited) {
                        if (DefaultNotificationAppLists.getCommonNotificationApps().contains(
                            appItem.getPackageName()
                        )) {
                            Logger.info(TAG, "whiteList app = " + appItem.getPackageName());
                            appItem.setEnabled(false);
                            whiteList.add(appItem.getPackageName());
                        } else {
                            appItem.setEnabled(true);
                        }
                    } else {
                        // Later runs: a set never stored is seeded with the common list; an empty
                        // one is the user's choice. Apps not in the set are enabled; apps in it are
                        // not touched here.
                        if (neverStored) {
                            // Adding the common list on each pass is harmless, since the whitelist
                            // is a set and a second add of the same name changes nothing.
                            whiteList.addAll(DefaultNotificationAppLists.getCommonNotificationApps());
                        }
                        if (!whiteList.contains(appItem.getPackageName())) {
                            appItem.setEnabled(true);
                        }
                    }
                }
                // refresh finished
                PreferenceManager2.getInstance().putBoolean("key_is_notification_cleaner_listener_app_list_inited", false);
                // Written after the flag, with the first-run additions or the seeded common list
                // included.
                PreferenceManager2.getInstance().putStringSet("key_notification_not_clear_listener_app_list", whiteList);
            }
        });

    }

    private void startNotifyService() {
        NotifyManagerService.start(this);
    }

    /**
     * If the constructor-made fragment is not added, the manager may already hold a restored one
     * under the same tag. That one is reused rather than adding a second copy on top of it.
     */
    private void addCleanerFragment() {
        FragmentManager fm = getSupportFragmentManager();
        if (!fragment.isAdded()) {
            NotificationCleanerFragment restored =
                (NotificationCleanerFragment) fm.findFragmentByTag(NotificationCleanerFragment.TAG);
            if (restored == null) {
                fm.beginTransaction()
                    .replace(R.id.content_frame, fragment, NotificationCleanerFragment.TAG)
                    .commit();
            } else {
                fragment = restored;
            }
        }
    }

    /**
     * Bound to this activity's lifecycle, so updates stop once it is destroyed. Each non-null
     * emission of the full list refreshes the clean notification.
     */
    private void observeNotifications() {
        NotificationRepository
            .getInstance(AppUtils.getContext())
            .observeAll()
            .observe(this, new Observer<List<NotificationItem>>() {
                @Override public void onChanged(@Nullable List<NotificationItem> items) {
                    if (items != null) {
                        NotificationUtils.getInstance().showCleanNotification(items);
                    }
                }
            });
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(R.string.notification_cleaner_title);
        // setElevation exists only from API 21, so older devices keep the toolbar's default
        // shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.toolbar.setElevation(0);
        }
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

    }

    public static void startFromDrawer(Context context) {
        Intent intent = new Intent(context, NotificationCleanerActivity.class);
        // The "com.bat.clean.from" extra records where the screen was opened from; onCreate passes
        // it on to the intro screen when access is missing.
        intent.putExtra("com.bat.clean.from", "main_drawer_notification_cleaner");
        context.startActivity(intent);
    }

    public static void startWithSource(Context context,String source) {
        Intent intent = new Intent(context, NotificationCleanerActivity.class);
        intent.putExtra("com.bat.clean.from",source);
        context.startActivity(intent);
    }

    /**
     * adLoader comes from the base class; the fragment decides whether it can attach the ad view
     * now or must wait.
     */
    @Override
    protected void onNativeAdRendered(View nativeAd) {
        super.onNativeAdRendered(nativeAd);
        if (fragment != null) {
            fragment.setAdView(adLoader);
        }
    }

    @Override protected String getAdPlacement() {
        return "notify";
    }

    @Override protected String getPageId() {
        return TAG;
    }

    @Override protected String getPageName() {
        return "NotificationCleanerPage";
    }

    /**
     * commitAllowingStateLoss keeps the swap from throwing when it is called after the activity's
     * state has been saved.
     */
    @Override public void showList() {
        getSupportFragmentManager().beginTransaction().replace(
            R.id.content_frame, GeneralTransitionFragment.newInstance(TAG)
        ).commitAllowingStateLoss();
    }

    @Override public void showEmptyPage() {
        getSupportFragmentManager().beginTransaction().replace(
            R.id.content_frame, NotificationCleanerProgressFragment.newInstance()
        ).commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 26 makes the listener service's component toggle; every other result
        // is left to the base class.
        if (requestCode == 26) {
            NotifyManagerService.toggleComponentEnabled(context);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without listener access the screen has nothing to show, so it returns before
        // setContentView and none of the setup below runs.
        if (!NotificationListenerUtils.isNotificationListenerEnabled(context)) {
            NotificationCleanerIntroActivity.startIntro(context,getIntent().getStringExtra("com.bat.clean.from"));
            finish();
            return;
        }
        // The binding must exist before setupToolbar, and the layout must supply content_frame
        // before addCleanerFragment commits into it.
        binding = DataBindingUtil.setContentView(this, R.layout.notification_cleaner_activity);

        setupToolbar();
        startNotifyService();
        addCleanerFragment();
        loadNativeAd();
        initAppList();
        observeNotifications();
    }
}
