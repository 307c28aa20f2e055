/*
 * Finds running or recently used third-party apps and then stops the ones the user checked,
 * through one shared instance. requestBoostScan either returns the cached cleanItems or builds
 * items from usage stats (API 24 and up) or from the process list. It emits them one at a time
 * from a new thread to the callback on the main thread and ends with onItemsReady(null). The
 * caller then fills cleanItems through setCleanItems, and performBoost kills each checked package,
 * adds its size to a stored running total and records last_boost_time, which gates the next scan.
 * CleanerContext.init must run before first use, because the constructor reads its context.
 */
package com.sdk.clean;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.RequiresApi;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.library.common.app.AppIconLoader;
import com.sdk.clean.model.CategoryItem;
import com.sdk.clean.procfs.ProcessLister;
import com.sdk.clean.process.models.AndroidProcess;

import base.common.core.Logger;
import common.core.base.prefs.PreferenceManager2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class AppCleaner {

    /**
     * volatile so that the double-checked locking in getInstance never publishes a half-built
     * instance.
     */
    private static volatile AppCleaner instance;

    private static final String TAG = "a";

    private SimpleArrayMap<String, String> packageLabels;

    private long totalSize;

    /**
     * A CopyOnWriteArrayList, so performBoost can iterate it on its worker thread while
     * setCleanItems or callers on other threads replace or read its contents.
     */
    private List<CategoryItem> cleanItems;

    /**
     * requestBoostScan creates this before queryItems subscribes, because queryItems' onSubscribe
     * adds to it; calling queryItems without that step throws NullPointerException.
     */
    private CompositeDisposable disposables;

    /**
     * Counts the items emitted in the current scan; queryItems caps it at 20 and resets it to 0
     * when the scan ends.
     */
    private int boostedCount = 0;

    private Context context;

    private PackageManager packageManager;

    /**
     * An app's stats bucket must end at or after this time for the app to be offered; 0 admits
     * every entry.
     */
    private long scanSince;

    /**
     * Reads CleanerContext.appContext, so this throws NullPointerException if init has not been
     * called.
     */
    private AppCleaner() {
        packageLabels = new ArrayMap<>();
        cleanItems = new CopyOnWriteArrayList<>();
        context = CleanerContext.appContext;
        packageManager = context.getPackageManager();
        new CopyOnWriteArrayList<>();
    }

    /**
     * True when more than 30 seconds have passed since last_boost_time, e.g. 45 s after a boost.
     * With no stored time the gap is the whole epoch offset, so it is true. requestBoostScan scans
     * only in that case.
     */
    private boolean isBoostedRecently() {
        return getTimeSinceLastBoost() > TimeUnit.SECONDS.toMillis(30);
    }

    /**
     * Overwrites the running total under a key that JunkCleaner also writes, so both cleaners add
     * to one shared figure.
     */
    private void saveTotalCleanSize(long cleanSize) {
        PreferenceManager2.getInstance().putLong("key_total_clean_size", cleanSize);
    }

    /**
     * Builds items on a new thread and passes each non-null one to onItemReady on the main thread,
     * 500 ms apart, then finishes with onItemsReady(null).
     */
    private <T> void queryItems(final List<T> datas,
                                final BoostCallback callback,
                                final boolean shouldFilter) {
        Observable.create(new ObservableOnSubscribe<CategoryItem>() {
            @Override
            public void subscribe(ObservableEmitter<CategoryItem> observableEmitter) {
                CategoryItem item = null;
                for (T data : datas) {
                    // The element type depends only on shouldFilter and the API level: datas must
                    // hold UsageStats when both hold and AndroidProcess otherwise. A mismatch
                    // throws ClassCastException and ends the stream through onError.
                    if (shouldFilter && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        UsageStats stats = (UsageStats) data;
                        item = buildUsageItem(stats, packageLabels);
                    } else {
                        AndroidProcess process = (AndroidProcess) data;
                        // Keeps only the package part of a process name, e.g.
                        // com.example.app:remote becomes com.example.app.
                        item = buildProcessItem(process.name.split(":")[0], packageLabels);
                    }
                    // Checked before the current item is emitted: after the 20th emission the next
                    // pass completes the stream, so at most 20 items are delivered.
                    if (boostedCount >= 20) {
                        Logger.debug(TAG, "reach limit");
                        observableEmitter.onComplete();
                        break;
                    }
                    if (item != null) {
                        boostedCount++;
                        observableEmitter.onNext(item);
                        SystemClock.sleep(500);
                    }
                }
                // Also reached after the break; once the emitter has terminated it ignores this
                // second completion.
                observableEmitter.onComplete();
            }
        })
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .onTerminateDetach()
        .subscribe(new Observer<CategoryItem>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CategoryItem value) {
                callback.onItemReady(value);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                onComplete();
            }
            @Override
            public void onComplete() {
                // Completion and errors reset the count and send the final null to the callback.
                boostedCount = 0;
                Logger.debug(TAG, "reset count");
                callback.onItemsReady(null);
            }
        });
    }

    /**
     * The size is the APK file length at publicSourceDir. Anything above 200 MiB (209,715,200
     * bytes) is halved, so a 300 MiB APK is reported as 150 MiB.
     */
    private CategoryItem buildCleanItem(ApplicationInfo info) {
        CategoryItem item = new CategoryItem();
        item.setName(info.loadLabel(packageManager).toString()); // text
        item.setIcon(info.loadIcon(packageManager)); // icon
        item.setPackageName(info.packageName); // pkg name
        Double size = new File(info.publicSourceDir).length() * 1D; // get item apk size
        float originalSize = size.floatValue();
        boolean appLargeThanThreshold = originalSize > 200 * 1024 * 1024;

        final long clippedSize =
                (long) (appLargeThanThreshold ? originalSize / 2.0f : originalSize);
        item.setSize(clippedSize); // app size
        return item;
    }

    /**
     * Takes the absolute difference, so a stored time in the future still gives a positive gap.
     */
    private long getTimeSinceLastBoost() {
        long lastBoosted = PreferenceManager2.getInstance().getLong("last_boost_time", 0L);
        return Math.abs(System.currentTimeMillis() - lastBoosted);
    }

    /**
     * Spreads the 2000 ms animation across the items: 8 items give 250 ms per step, 3 give 666 ms
     * by integer division, and an empty list gives 100 ms.
     */
    private  long computeSleepInterval() {
        final int boostAnimDuration = 2000; // setDuration of boost anim
        return cleanItems == null || cleanItems.size() == 0 ?
                100 : boostAnimDuration / cleanItems.size();
    }

    public static AppCleaner getInstance() {
        if (instance == null) {
            synchronized (AppCleaner.class) {
                if (instance == null) {
                    instance = new AppCleaner();
                }
            }
        }
        return instance;
    }

    @RequiresApi(api = 21)
    private CategoryItem buildUsageItem(UsageStats stats, SimpleArrayMap<String, String> packageLabels) {
        final ApplicationInfo info = AppIconLoader.getApplicationInfo(stats.getPackageName()); // get item using pkg name
        boolean shouldSkip = shouldSkip(stats.getPackageName(), info);
        if (shouldSkip) {
            return null;
        }
        // FLAG_SYSTEM clear means a non-system app; system apps fall through to null.
        if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
            if (stats.getLastTimeStamp() < scanSince) {
                Logger.log("pkg=" + stats.getPackageName()
                        + ",firstTimestamp=" + new Date(stats.getFirstTimeStamp())
                        + ",lastTimestamp=" + new Date(stats.getLastTimeStamp())
                        + ",lastTimeUsed=" + new Date(stats.getLastTimeUsed()) + ",exclude");
                return null;
            }
            Logger.log("pkg=" + stats.getPackageName()
                    + ",firstTimestamp=" + new Date(stats.getFirstTimeStamp())
                    + ",lastTimestamp=" + new Date(stats.getLastTimeStamp())
                    + ",lastTimeUsed=" + new Date(stats.getLastTimeUsed()));
            return buildCleanItem(info);
        }
        return null;
    }

    /**
     * Same filtering as buildUsageItem, but without the timestamp check.
     */
    private CategoryItem buildProcessItem(String procName, SimpleArrayMap<String, String> labels) {
        final ApplicationInfo info = AppIconLoader.getApplicationInfo(procName); // get item using pkg name
        boolean shouldSkip = shouldSkip(procName, info);
        if (shouldSkip) {
            return null;
        }
        if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
            return buildCleanItem(info);
        }
        return null;
    }

    private long getTotalCleanSize() {
        // Defaults to 0 when nothing is stored, and new sizes are added on top of it.
        return PreferenceManager2.getInstance().getLong("key_total_clean_size", 0L);
    }

    /**
     * info is tested for null first, so the uid test never reads a null ApplicationInfo.
     */
    private boolean shouldSkip(String pkgName, ApplicationInfo info) {
        return info == null
                || pkgName.equals(context.getPackageName()) // skip our app
                || info.uid < 1000; // skip system process
    }

    /**
     * Also true when no boost time is stored, because the gap is then the whole epoch offset.
     */
    private boolean isBoostStale() { // 1 hour ago
        return getTimeSinceLastBoost() > TimeUnit.HOURS.toMillis(1);
    }

    /**
     * There are three outcomes. Cached items go straight to onItemsReady. A boost within the last
     * 30 seconds gets onItemsReady(null) at once. Otherwise a fresh scan streams items. An
     * exception while starting the scan is printed and the callback is not invoked.
     */
    public void requestBoostScan(BoostCallback callback) {
        if (cleanItems.size() > 0) {
            callback.onItemsReady(cleanItems);
            return;
        }

        if (!isBoostedRecently()) {
            callback.onItemsReady(null);
            return;
        };

        try {
            disposables = new CompositeDisposable();
            // SDK_INT above M means API 24 and up; older releases use the process list, which
            // queryItems casts to AndroidProcess.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                final UsageStatsManager usageStatsManager =
                        (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
                final long currentTime = System.currentTimeMillis();

                // If the last boost was more than an hour ago, every usage entry counts. Otherwise
                // only apps whose stats bucket ended after that boost count, since currentTime
                // minus the gap is the boost time itself when that time lies in the past.
                if (isBoostStale()) {
                    scanSince = 0;
                } else {
                    scanSince = currentTime - getTimeSinceLastBoost(); // time of the last boost
                }
                Logger.log("mStart=" + new Date(scanSince).toString()
                        + ", time=" + new Date(currentTime).toString());
                // The query window is always the last hour, so scanSince can only narrow it
                // further.
                final List<UsageStats> usageStats =
                        usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST,
                                currentTime - TimeUnit.HOURS.toMillis(1), // query last hour
                                currentTime);
                queryItems(usageStats, callback, true);
            } else {
                queryItems(ProcessLister.listProcesses(), callback, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Replaces the contents rather than the list, so references returned by getCleanItems stay
     * live.
     */
    public void setCleanItems(List<CategoryItem> cleanItems) {
        this.cleanItems.clear();
        this.cleanItems.addAll(cleanItems);
    }

    /**
     * On a new thread, for each checked item this emits the item, kills its background processes,
     * tries forceStopPackage by reflection (failures ignored) and waits stepSleep ms. Afterwards
     * it empties cleanItems, adds the checked sizes to the stored total and records
     * last_boost_time, so a requestBoostScan within the next 30 s gets null.
     */
    public void performBoost(BoostCallback callback) { // process all the boost items selected
        // Computed before the worker starts, from the full list size, unchecked items included.
        final long stepSleep = computeSleepInterval();
        Observable.create(new ObservableOnSubscribe<CategoryItem>() {
            @Override
            public void subscribe(ObservableEmitter<CategoryItem> observableEmitter) throws Exception {
                final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Starts from the stored total, so each boost adds to the running sum.
                long totalCleaned = getTotalCleanSize();
                // The copy-on-write iterator walks the contents present when the loop began.
                for (CategoryItem item :cleanItems) {
                    if (item.isChecked()) {
                        totalCleaned += item.getSize();
                        observableEmitter.onNext(item);
                        am.killBackgroundProcesses(item.getPackageName());

                        try {
                            Method method = am.getClass().getMethod("forceStopPackage", String.class);
                            method.setAccessible(true);
                            method.invoke(am, item.getPackageName());
                        } catch (Exception e) {
                            // ignore
                        }

                        SystemClock.sleep(stepSleep);
                    }
                }
                // processed the items, remove them from the list
                cleanItems.clear();
                saveTotalCleanSize(totalCleaned);
                PreferenceManager2.getInstance().putLong("last_boost_time", System.currentTimeMillis());
                SystemClock.sleep(300);

                observableEmitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .subscribe(new Observer<CategoryItem>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CategoryItem value) {
                        if (callback != null) {
                            callback.onItemReady(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Errors end the same way as completion, so a non-null callback gets
                        // onItemsReady(null) last on either path.
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onItemsReady(null);
                        }
                    }
                });
    }

    /**
     * Returns the live list, not a copy, so callers see the clear done by performBoost.
     */
    public List<CategoryItem> getCleanItems() {
        return cleanItems;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /**
     * onItemReady receives one item at a time. onItemsReady receives either the cached list or
     * null, which marks the end of a stream or a declined scan.
     */
    public interface BoostCallback {
        void onItemsReady(List<CategoryItem> items);
        void onItemReady(CategoryItem item);
    }
}
