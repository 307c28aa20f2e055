/*
 * Stops the apps saved in RunningAppCache one by one on an IO thread, spaced so the whole run
 * takes about five seconds. It reports to the UI through two single-shot LiveData events: each
 * stopped app yields a (progress, name) pair, and completion yields the app count. The
 * subscription lives in a CompositeDisposable that onCleared empties, which also ends the loop
 * early.
 */
package com.selmevio.booster.professor.battery.progress;

import android.app.Application;
import android.os.SystemClock;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.selmevio.booster.professor.battery.RunningAppCache;
import com.selmevio.booster.professor.util.SingleLiveEvent;
import com.sdk.clean.model.AppUsageInfo;
import com.sdk.clean.process.ProcessManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ProgressViewModel extends AndroidViewModel {
    private SingleLiveEvent<Integer> progressLiveData = new SingleLiveEvent<>();
    private SingleLiveEvent<Pair<String, String>> currentAppLiveData = new SingleLiveEvent<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ProgressViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing the subscription makes emitter.isDisposed true, so runScanLoop stops before
        // the next app.
        disposables.clear();
    }

    private void clearAppCache(@NonNull String pkg) {
        // Asks ProcessManager to stop the given package.
        ProcessManager.stopApp(pkg);
    }

    private void runScanLoop(List<AppUsageInfo> apps, long timeInterval, ObservableEmitter<Integer>
            emitter) throws Exception {
        // The disposed check lets a cleared view model stop between apps instead of finishing the
        // list.
        for (int i = 0; i < apps.size() && !emitter.isDisposed(); i++) {
            clearAppCache(apps.get(i).getPackageName());
            // Only the index is emitted; onNext maps it back to the app on the main thread.
            emitter.onNext(i);
            // Sleeps on the IO thread, not the main thread, so the UI keeps drawing between apps.
            SystemClock.sleep(timeInterval);
        }
        // Also reached when the loop ended by disposal; RxJava drops the completion then, so no
        // count is posted.
        emitter.onComplete();
    }

    SingleLiveEvent<Integer> getProgressLiveData() {
        return progressLiveData;
    }

    SingleLiveEvent<Pair<String, String>> getCurrentAppLiveData() {
        return currentAppLiveData;
    }

    void startScan() {
        final List<AppUsageInfo> apps = RunningAppCache.getInstance().getApps();
        // Spreads 5000 ms over the list, e.g. 4 apps give 1250 ms each. An empty list gives 0,
        // avoids dividing by zero, and completes at once with a count of 0.
        final long interval = apps.isEmpty() ? 0 : 5000 / apps.size();
        Observable.<Integer>create(emitter -> runScanLoop(apps, interval, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so the terminal callbacks can dispose this subscription; it also
                        // goes into the shared container for onCleared.
                        disposable = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Integer index) {
                        AppUsageInfo app = apps.get(index);
                        // The index is zero-based, so the third of five apps reads "3 / 5".
                        String progress = (index + 1) + " / " + apps.size();
                        currentAppLiveData.setValue(new Pair<String, String>(progress, app.getName()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        progressLiveData.setValue(apps.size());
                        disposable.dispose();
                    }
                });
    }
}
