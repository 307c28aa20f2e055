/*
 * Loads the apps used since the last charge change on an IO thread and keeps their checked state
 * for the scan page. The list lives in plain LiveData so a new observer gets it again, while
 * count, status and signal values go through single-shot events. Status is 0 when none are
 * checked, 1 for some and 2 for all. It drives the checkbox icon and decides, on the save click,
 * whether the save time is recorded. saveSelection copies the checked apps into RunningAppCache
 * for the progress page.
 */
package com.selmevio.booster.professor.battery.scan;

import android.app.Application;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import base.common.core.Logger;
import common.core.base.prefs.PreferenceManager2;

import com.selmevio.booster.professor.battery.RunningAppCache;
import com.selmevio.booster.professor.util.SingleLiveEvent;
import com.sdk.clean.model.AppUsageInfo;
import com.sdk.clean.usage.AppUsageCollector;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ScanViewModel extends AndroidViewModel {
    private static final String TAG = "l";
    /**
     * Holds the loading subscription so onCleared can stop it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private SingleLiveEvent<Integer> countLiveData = new SingleLiveEvent<>();
    /**
     * Only ever set to null; the fragment treats any value as "nothing selected" and hides the
     * start button.
     */
    private SingleLiveEvent<String> currentAppLiveData = new SingleLiveEvent<>();
    private MutableLiveData<List<AppUsageInfo>> appsLiveData = new MutableLiveData<>();
    /**
     * Only set to null, as a signal for the fragment to redraw the list after items changed in
     * place.
     */
    private SingleLiveEvent<String> messageLiveData = new SingleLiveEvent<>();
    private SingleLiveEvent<Integer> statusLiveData = new SingleLiveEvent<>();

    public ScanViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Assumes a non-null list; toggleSelectAll checks that before calling.
     */
    private void selectAll() {
        List<AppUsageInfo> old = appsLiveData.getValue();
        // Changes the AppUsageInfo objects in place, so the adapter shows the new state once it
        // redraws.
        for (AppUsageInfo info : old) {
            info.setChecked(true);
        }
        statusLiveData.setValue(2);
        countLiveData.setValue(old.size());
    }

    private void onAppsScanned(List<AppUsageInfo> list) throws Exception {
        // The all-selected status is posted before the list itself.
        statusLiveData.setValue(2);
        appsLiveData.setValue(list);
    }

    private void deselectAll() {
        List<AppUsageInfo> old = appsLiveData.getValue();
        for (AppUsageInfo info : old) {
            info.setChecked(false);
        }
        statusLiveData.setValue(0);
        // A zero count is never posted, so this null tells the fragment to hide the start button.
        currentAppLiveData.setValue(null);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (disposables != null) {
            disposables.clear();
        }
    }

    public void toggleSelectAll() {
        List<AppUsageInfo> list = appsLiveData.getValue();
        // Nothing to toggle before loading finishes or when no apps were found.
        if (list == null || list.isEmpty()) {
            return;
        }
        int count = 0;
        for (AppUsageInfo appUsageInfo : list) {
            if (appUsageInfo.isChecked()) {
                count++;
            }
        }
        // Any checked item leads to clearing all, e.g. 2 of 5 checked becomes 0 of 5; only a fully
        // unchecked list is selected in full.
        if (count == 0) {
            selectAll();
        } else {
            deselectAll();
        }
        // Items changed in place, so the fragment must redraw the list.
        messageLiveData.setValue(null);
    }

    public MutableLiveData<List<AppUsageInfo>> getAppsLiveData() {
        return appsLiveData;
    }

    public SingleLiveEvent<String> getCurrentAppLiveData() {
        return currentAppLiveData;
    }

    public SingleLiveEvent<Integer> getCountLiveData() {
        return countLiveData;
    }

    SingleLiveEvent<String> getMessageLiveData() {
        return messageLiveData;
    }

    SingleLiveEvent<Integer> getStatusLiveData() {
        return statusLiveData;
    }

    void setAppChecked(int position, boolean checked) {
        List<AppUsageInfo> data = appsLiveData.getValue();
        // position must be a valid index, and the list must already be loaded.
        AppUsageInfo info = data.get(position);
        info.setChecked(checked);
        int count = 0;
        for (AppUsageInfo appUsageInfo : data) {
            if (appUsageInfo.isChecked()) {
                count++;
            }
        }
        // A zero count is not posted; the null event hides the button instead.
        if (count > 0) {
            countLiveData.setValue(count);
        } else {
            currentAppLiveData.setValue(null);
        }
        // For example, with 5 apps, 0 checked gives 0, 3 gives 1 and 5 gives 2.
        if (count == 0) {
            statusLiveData.setValue(0);
        } else if (count < data.size()) {
            statusLiveData.setValue(1);
        } else if (count == data.size()) {
            statusLiveData.setValue(2);
        }
    }

    void loadBatteryApps() {
        disposables.add(Observable.<List<AppUsageInfo>>fromCallable(() -> {
            // The usage window starts at the last unplug time, else the last plug time, else six
            // hours back; ScanningFragment.showSummary repeats this chain for the displayed time.
            long lastTime = PreferenceManager2.getInstance().getLong("last_charging_off_time");
            if (lastTime <= 0) {
                // 读取上次充电时间
                lastTime = PreferenceManager2.getInstance().getLong("last_charging_on_time");
            }
            if (lastTime <= 0) {
                // 默认6小时前
                lastTime = System.currentTimeMillis() - 6 * 60 * 60 * 1000;
            }
            List<AppUsageInfo> appUsageInfos = AppUsageCollector.queryAppUsage(lastTime);
            // Holds the worker 2.5 s after the query, so the loading view stays up at least that
            // long.
            SystemClock.sleep(2500);
            // A null result becomes an empty list, which the fragment shows as the empty state.
            if (appUsageInfos == null) {
                return new ArrayList<>();
            }
            return appUsageInfos;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onAppsScanned(list), throwable -> {
                    // A failure only writes a log; appsLiveData stays null, so the loading view is
                    // not replaced.
                    Logger.logWithTag(TAG, "loadBatteryStatus fail: throwable=" + throwable.toString());
                }));
    }

    public void saveSelection() {
        List<AppUsageInfo> infos = appsLiveData.getValue();
        List<AppUsageInfo> selectedList = new ArrayList<>();
        if (infos != null) {
            for (AppUsageInfo info : infos) {
                if (info.isChecked()) {
                    selectedList.add(info);
                }
            }
        }
        // Called even when nothing is checked, which empties the cache; setApps ignores only null.
        RunningAppCache.getInstance().setApps(selectedList);
    }
}
