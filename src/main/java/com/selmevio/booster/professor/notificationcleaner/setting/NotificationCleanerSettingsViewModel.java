/*
 * Builds the app list for the notification cleaner settings screen and keeps the stored set of
 * packages whose notifications are not cleared. loadApps does its work on an RxJava io thread.
 * There it filters the installed packages, sets each item's enabled flag from the stored set or
 * the defaults, writes the set and the first-run flag back, and sorts the items. It then refills
 * apps in place on the main thread and signals appListLiveData and loading. toggleNotificationFor
 * adds or removes one package in the stored set, and onCleared disposes of a pending load.
 */
package com.selmevio.booster.professor.notificationcleaner.setting;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
import androidx.lifecycle.AndroidViewModel;

import common.core.base.prefs.PreferenceManager2;
import core.common.app.util.TextFormatter;

import com.selmevio.booster.professor.bean.AppItem;
import com.selmevio.booster.professor.util.AppUtils;
import com.selmevio.booster.professor.util.SingleLiveEvent;
import com.selmevio.booster.professor.util.StringUtils;
import com.library.common.app.AppIconLoader;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public class NotificationCleanerSettingsViewModel extends AndroidViewModel {
    private CompositeDisposable disposables = new CompositeDisposable();

    private SingleLiveEvent<List<AppItem>> appListLiveData = new SingleLiveEvent<>();

    /**
     * One list instance for the view model's whole life; the adapter receives it through getApps,
     * so it is only cleared and refilled, never replaced.
     */
    private List<AppItem> apps = new ArrayList<>();

    private SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();

    public NotificationCleanerSettingsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (disposables != null) disposables.clear();
    }

    public List<AppItem> getApps() {
        return apps;
    }

    public SingleLiveEvent<List<AppItem>> getAppListLiveData() {
        return appListLiveData;
    }

    public SingleLiveEvent<Boolean> getLoading() {
        return loading;
    }

    public void loadApps() {
        // Set before the background work starts; both the success consumer and the error consumer
        // set it back to false.
        loading.setValue(true);
        disposables.add(Observable.fromCallable(new Callable<List<AppItem>>() {
            @Override
            public List<AppItem> call() throws Exception {
                List<PackageInfo> packages = AppUtils.getContext().getPackageManager().getInstalledPackages(0);
                List<AppItem> items = new ArrayList<>();
                for (PackageInfo packageInfo : packages) {
                    // exclude system apps
                    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        continue;
                    }

                    String packageName = packageInfo.packageName;

                    if (TextUtils.equals(packageName, AppIconLoader.getPackageName())) continue;

                    // filter default not cleaner apps
                    if (DefaultNotificationAppLists.getSystemDefaultApps().contains(packageName)) {
                        continue;
                    }

                    // An app is listed only when its name still has characters after
                    // removeSpecialChars and an icon is found; the name and icon are looked up
                    // again to fill the item.
                    if (!TextUtils.isEmpty(StringUtils.removeSpecialChars(AppIconLoader.getAppName(packageName)))
                            && AppIconLoader.getAppIcon(packageName) != null) {

                        AppItem item = new AppItem();
                        item.setPackageName(packageName);
                        item.setIcon(AppIconLoader.getAppIcon(packageName));
                        item.setName(AppIconLoader.getAppName(packageName));

                        // add to settings

                        items.add(item);
                    }
                }

                // The flag defaults to true. The first run seeds the set from
                // getCommonNotificationApps, limited to installed apps that passed the filters.
                // Later runs keep the stored set, and one never stored is filled with the whole
                // default list; an empty one is the user's choice and stays empty. There, apps
                // outside the set are enabled, and apps in it keep AppItem's default.
                boolean isFirstRun = PreferenceManager2.getInstance().getBoolean("key_is_notification_cleaner_listener_app_list_inited", true);
                // Copied into a new ArraySet, so the additions below change a local set rather
                // than the one returned by the preferences.
                Set<String> notClearList = new ArraySet<>(PreferenceManager2.getInstance().getStringSet("key_notification_not_clear_listener_app_list",
                        new ArraySet<String>()));
                // Reading again with a null default tells a set that was never stored apart from a
                // stored empty one, which the first read cannot do.
                boolean neverStored = PreferenceManager2.getInstance().getStringSet("key_notification_not_clear_listener_app_list", null) == null;

                for (AppItem item : items) {
                    if (isFirstRun) {
                        // use the default list and cache it in preference

                        if (DefaultNotificationAppLists.getCommonNotificationApps().contains(item.getPackageName())) {
                            // Enabled means the package is absent from the not-clear set, matching
                            // how toggleNotificationFor stores it.
                            item.setEnabled(false);
                            notClearList.add(item.getPackageName());
                        } else {
                            item.setEnabled(true);
                        }
                    } else {
                        if (neverStored) {
                            // Repeated for every item, but the set ignores duplicates. Example: on
                            // a later run with nothing stored and WhatsApp installed, the whole
                            // default list is added, WhatsApp is then in the set, and its item
                            // keeps AppItem's default. If no item passed the filters this never
                            // runs, and an empty set is stored.
                            notClearList.addAll(DefaultNotificationAppLists.getCommonNotificationApps());
                        }
                        if (!notClearList.contains(item.getPackageName())) {
                            item.setEnabled(true);
                        }
                    }
                }

                // Cleared after every load, even one in which no app passed the filters, so later
                // runs take the other branch.
                PreferenceManager2.getInstance().putBoolean("key_is_notification_cleaner_listener_app_list_inited", false);

                PreferenceManager2.getInstance().putStringSet("key_notification_not_clear_listener_app_list", notClearList);

                // Enabled apps come first, because the minus reverses Boolean.compare, where false
                // sorts before true. Ties sort by TextFormatter.format of the name. Example: enabled
                // "B" precedes disabled "A".
                Collections.sort(items, new Comparator<AppItem>() {
                    @Override
                    public int compare(AppItem o1, AppItem o2) {
                        int compared = -Boolean.compare(o1.isEnabled(), o2.isEnabled());
                        if (compared == 0) {
                            return TextFormatter.format(o1.getName()).compareTo(TextFormatter.format(o2.getName()));
                        } else {
                            return compared;
                        }
                    }
                });

                // Delays the result by one second on the io thread, so the loading state lasts at
                // least that long.
                SystemClock.sleep(1000);
                return items;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<AppItem>>() {
            @Override
            public void accept(List<AppItem> appItems) throws Exception {
                // Refilled in place so the adapter's reference to apps stays valid.
                apps.clear();
                apps.addAll(appItems);
                appListLiveData.setValue(apps);
                loading.setValue(false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure apps keeps its previous contents; only the loading state is cleared.
                loading.setValue(false);
            }
        }));
    }

    /**
     * Reads the stored set fresh and writes it back whole. Example: an enabled item whose package
     * is in the set removes it; removing a package that is absent changes nothing, and adding one
     * already present keeps a single entry.
     */
    public void toggleNotificationFor(AppItem item) {
        Set<String> notClearList = new ArraySet<>(PreferenceManager2.getInstance().getStringSet("key_notification_not_clear_listener_app_list",
                                                        new ArraySet<String>()));
        if (item.isEnabled()) {
            // remove from not clear list
            notClearList.remove(item.getPackageName());
        } else {
            // add to not clear list
            notClearList.add(item.getPackageName());
        }

        PreferenceManager2.getInstance().putStringSet("key_notification_not_clear_listener_app_list", notClearList);
    }
}
