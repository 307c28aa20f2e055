/*
 * loadApps lists the user apps on an io thread with readApps, publishes them on the main thread,
 * and only then starts loadSizes, which measures each app on an io thread and posts one partial
 * AppBean per app. setPermissionGranted must be called before loadApps finishes, since readSize
 * reads the flag from the io thread while it measures each app. Both subscriptions go into one
 * CompositeDisposable that onCleared empties, so no result reaches the LiveData after the
 * ViewModel is gone.
 */
package com.selmevio.booster.professor.appmanager;

import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.os.storage.StorageManager;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selmevio.booster.professor.bean.AppBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The installed user apps of the app manager. getAppList gets the list once it is read, then
 * getAppUpdate gets each app again as its size is known. visibility is true while the list loads
 * (the binding then shows the animation).
 */
public class AppManagerViewModel extends AndroidViewModel {

    /**
     * Starts true so the loading animation shows before loadApps is first called.
     */
    public final ObservableBoolean visibility = new ObservableBoolean(true);

    private final MutableLiveData<List<AppBean>> appList = new MutableLiveData<>();
    private final MutableLiveData<AppBean> appUpdate = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * False makes every size 0 from O on, since readSize then skips the query.
     */
    private boolean permissionGranted;

    public AppManagerViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<AppBean>> getAppList() {
        return appList;
    }

    public LiveData<AppBean> getAppUpdate() {
        return appUpdate;
    }

    /**
     * From O, sizes are read from StorageStatsManager, which needs usage access for other apps.
     */
    public void setPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public void loadApps() {
        // Set back to true so a second call shows the animation again while it reloads.
        visibility.set(true);
        disposables.add(Observable.fromCallable(this::readApps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apps -> {
                    // The list is published before any size work starts, so the rows exist when
                    // the first size update arrives.
                    appList.setValue(apps);
                    visibility.set(false);
                    loadSizes(apps);
                }, throwable -> {
                    // On failure the list stays unset and only the loading flag is turned off.
                    throwable.printStackTrace();
                    visibility.set(false);
                }));
    }

    private List<AppBean> readApps() {
        Context context = getApplication();
        PackageManager pm = context.getPackageManager();
        List<AppBean> apps = new ArrayList<>();
        // Label and icon are loaded per package here, on the io thread, because both can be slow.
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo appInfo = info.applicationInfo;
            // Only apps the user can uninstall, and never this app itself.
            if (appInfo == null || (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || context.getPackageName().equals(info.packageName)) {
                continue;
            }
            AppBean app = new AppBean();
            app.setPackname(info.packageName);
            app.setAppName(appInfo.loadLabel(pm).toString());
            app.setAppIcon(appInfo.loadIcon(pm));
            app.setVersion(info.versionName);
            app.setLastUpdateTime(info.lastUpdateTime);
            app.setUid(appInfo.uid);
            app.setUserApp(true);
            apps.add(app);
        }
        return apps;
    }

    /**
     * Each size is delivered on the main thread with setValue, so no update is merged away.
     */
    private void loadSizes(List<AppBean> apps) {
        // The stream iterates its own copy on the io thread, so later changes to the list that
        // appList holds do not affect the iteration.
        List<AppBean> copy = new ArrayList<>(apps);
        disposables.add(Observable.fromIterable(copy)
                .map(app -> {
                    // The update carries only the package name and size, so an observer has to
                    // find the matching row by package name.
                    AppBean update = new AppBean();
                    update.setPackname(app.getPackname());
                    update.setPkgSize(readSize(app.getPackname()));
                    return update;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appUpdate::setValue, Throwable::printStackTrace));
    }

    private long readSize(String packageName) {
        Context context = getApplication();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Without usage access the query for another package is refused, so 0 is returned
                // without asking.
                if (!permissionGranted) {
                    return 0;
                }
                StorageStatsManager manager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
                // Only the default internal volume is counted, for the current user.
                StorageStats stats = manager.queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle());
                // Code plus data, e.g. 30,000,000 app bytes and 12,000,000 data bytes give
                // 42,000,000.
                return stats.getAppBytes() + stats.getDataBytes();
            }
            // Before O only the package file is measured.
            return new File(context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir).length();
        } catch (Exception e) {
            // Any failure, such as a package uninstalled after listing, gives 0 here instead of an
            // error that would end the stream and drop the remaining updates.
            return 0;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes the pending list read and size stream so no setValue runs after clearing.
        disposables.clear();
    }
}
