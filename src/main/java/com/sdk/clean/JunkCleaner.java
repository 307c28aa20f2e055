/*
 * Scans storage for junk in several categories at once and deletes what the user checked, keeping
 * results per group tag. startScan works as a state machine on scanState. In state 1 it starts
 * JunkScanner jobs in parallel; in state 2 it only registers the extra listener; in state 3 it
 * returns the stored list. Results arrive on the main thread, are stored through addItem and
 * broadcast to every registered ScanListener; when the last job ends, the list is sorted by
 * priority and delivered. cleanByTag deletes the checked files on a new thread, adds their sizes
 * to the shared stored total and sets scanState back to 1, so the next startScan rescans.
 */
package com.sdk.clean;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sdk.clean.callback.CleanCallback;
import com.sdk.clean.model.CacheItem;
import com.sdk.clean.model.CleanFile;

import base.common.core.Logger;
import com.android.common.filegadget.util.file.FileUtils;
import common.core.base.prefs.PreferenceManager2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class JunkCleaner {

    private static final String TAG = "b";

    private int scanState;

    private static volatile JunkCleaner instance;

    private List<CacheItem> rootItems;

    private Context context;

    /**
     * Results for non-null group tags; results for a null tag live in rootItems instead.
     */
    private HashMap<String, List<CacheItem>> itemsWithTag;

    /**
     * Jobs that have ended in the running scan, by completion or by error; compared against the
     * number of jobs started.
     */
    private int completedScans;

    private long scanStartTime;

    /**
     * Keyed by caller tag. A ConcurrentHashMap, so the notify loops can run while listeners are
     * added or removed without a ConcurrentModificationException.
     */
    private final Map<String, ScanListener> listeners;

    /**
     * Replaces the contents in place, so lists already returned by getItemsForTag(null) or
     * getRootItems see the change.
     */
    public void setRootItems(List<CacheItem> rootItems) {
        this.rootItems.clear();
        this.rootItems.addAll(rootItems);
    }

    public void setScanStartTime(long scanStartTime) {
        this.scanStartTime = scanStartTime;
    }

    /**
     * Sorts by ascending priority; Integer.compare avoids the overflow a subtraction could hit.
     */
    private class ItemPriorityComparator implements Comparator<CacheItem> {
        @Override
        public int compare(CacheItem o1, CacheItem o2) {
            return Integer.compare(o1.getPriority(), o2.getPriority());
        }
    }

    /**
     * Listeners otherwise stay registered after a scan and receive the events of later scans.
     */
    public synchronized void removeListener(@NonNull String tag) {
        listeners.remove(tag);
    }

    public static interface ScanListener {
        void onItemsReady(List<CacheItem> items);
        void onPathScanned(String path);
        void onSizeUpdated(long size);
        void onGroupUpdated(CacheItem item);

    }

    private JunkCleaner() {
        rootItems = new ArrayList<>();
        itemsWithTag = new HashMap<>();
        completedScans = 0;
        scanState = 1;
        listeners = new ConcurrentHashMap<>();
        context = CleanerContext.appContext;
        context.getPackageManager();
    }

    private boolean hasTag(String tag) {
        return !TextUtils.isEmpty(tag);
    }

    private void notifyScanFinished(List<CacheItem> list) {
        for (Map.Entry<String, ScanListener> entry : listeners.entrySet()) {
            entry.getValue().onItemsReady(list);
        }
    }

    private void notifyItemUpdated(CacheItem item) {
        for (Map.Entry<String, ScanListener> entry : listeners.entrySet()) {
            entry.getValue().onGroupUpdated(item);
        }
    }

    private void notifyCurrentPath(String path) {
        for (Map.Entry<String, ScanListener> entry : listeners.entrySet()) {
            entry.getValue().onPathScanned(path);
        }
    }

    private void notifyProgress(long totalSize) {
        for (Map.Entry<String, ScanListener> entry : listeners.entrySet()) {
            entry.getValue().onSizeUpdated(totalSize);
        }
    }

    /**
     * Keeps the first listener for a tag; a second registration with the same tag is ignored until
     * removeListener drops the first.
     */
    private synchronized void addListener(@NonNull String tag, @NonNull ScanListener listener) {
        if (!listeners.containsKey(tag)) {
            listeners.put(tag, listener);
        }
    }

    private void saveTotalCleanSize(long cleanSize) {
        PreferenceManager2.getInstance().putLong("key_total_clean_size", cleanSize);
    }

    /**
     * Only items with a non-empty file list are stored. An equal item already present is removed
     * and the new one appended, so a rescan replaces rather than duplicates it. Locks on the list
     * because cleanByTag copies and trims it from another thread.
     */
    private void addItem(CacheItem item, String tag) {
        List<CacheItem> items = getItemsForTag(tag);
        synchronized(items) {
            if (item != null && item.getFileList() != null && !item.getFileList().isEmpty()) {
                if (items.contains(item)) {
                    items.remove(item);
                }
                items.add(item);
            }
        }
    }

    /**
     * For each checked entry with at least one file, this deletes its MediaStore row by id from
     * the external files table, then deletes only the first of its files.
     */
    private void deleteMediaFiles(List<CleanFile> cleanFiles) {
        if (cleanFiles == null) {
            return;
        }
        Uri externalUri = MediaStore.Files.getContentUri("external");
        for (CleanFile file : cleanFiles) {
            if(file.isChecked() && file.getFiles() != null && !file.getFiles().isEmpty()) {
                CleanerContext.appContext.getContentResolver().delete(externalUri,"_id=?",new String[]{file.getId()+""});
                FileUtils.deleteFile(file.getFiles().get(0));
            }
        }
    }

    /**
     * big_file items go through the same MediaStore deletion as apk items.
     */
    private void deleteApkFiles(List<CleanFile> cleanFiles) {
        deleteMediaFiles(cleanFiles);
    }

    /**
     * Anything that is not a regular file, including directories, is removed recursively.
     */
    private void deleteFiles(List<CleanFile> cleanFiles) {
        if(cleanFiles == null){
            return;
        }
        for (CleanFile file : cleanFiles) {
            if(file.isChecked()){
                for (File f : file.getFiles()) {
                    if(f.isFile()){
                        FileUtils.deleteFile(f.getAbsolutePath());
                    }else {
                        FileUtils.deleteRecursively(f.getAbsolutePath());
                    }
                }
            }
        }
    }

    public static JunkCleaner getInstance() {
        if (instance == null) {
            synchronized (JunkCleaner.class) {
                if (instance == null) {
                    instance = new JunkCleaner();
                }
            }
        }
        return instance;
    }

    /**
     * A null tag maps to rootItems, and an unknown tag gets a new stored list. A tag mapped to
     * null yields a fresh list that is not stored, so anything added to it is lost. An empty tag
     * is a separate key, even though hasTag treats it as absent.
     */
    private List<CacheItem> getItemsForTag(String tag) {
        if (tag == null) {
            return rootItems;
        } if (itemsWithTag.containsKey(tag)) {
            List<CacheItem> list = itemsWithTag.get(tag);
            return list == null ? new ArrayList<CacheItem>() : list;
        }
        List<CacheItem> list = new ArrayList<>();
        itemsWithTag.put(tag, list);
        return list;
    }

    private long getTotalCleanSize() {
        return PreferenceManager2.getInstance().getLong("key_total_clean_size", 0L);
    }

    /**
     * Reads last_clean_time, which cleanByTag writes for every tag. A scan is due after more
     * than 2 minutes in either direction.
     */
    public boolean isScanDue(String tag) {
        // Example: never cleaned gives 0 and a huge delta, so a scan is due; a clean 90 s ago
        // gives 90,000 ms, so it is not.
        long lastScanTime = PreferenceManager2.getInstance().getLong("last_clean_time", 0L);
        long timeDelta = Math.abs(System.currentTimeMillis() - lastScanTime);
        return timeDelta > TimeUnit.MINUTES.toMillis(2);
    }

    /**
     * Scans with no group tag, so the results go to rootItems.
     */
    public void scan(@NonNull String listenerTag, @NonNull ScanListener listener){
        startScan(listenerTag,listener,null);
    }


    /**
     * A call while a scan runs only adds the listener. A call after a finished scan answers from
     * the stored list for groupTag without registering the listener or rescanning, even for a tag
     * that was never scanned.
     */
    public void startScan(@NonNull String listenerTag, @NonNull ScanListener listener, @Nullable String groupTag) {

        // Unlocked fast paths; the synchronized block below repeats the scanning check so that two
        // callers cannot both start jobs.
        if(scanState == 2){
            addListener(listenerTag, listener);
            Logger.info(TAG, "scanning return tag = "+listenerTag);
            return;
        }
        if (scanState == 3) {
            Logger.info(TAG, "scan finished return result tag = "+listenerTag);
            listener.onItemsReady(getItemsForTag(groupTag));
            return;
        }
       synchronized (this){
           if(scanState == 2){
               addListener(listenerTag, listener);
               Logger.info(TAG, "scanning return synchronized tag = "+listenerTag);
               return;
           }
           addListener(listenerTag, listener);
           scanState = 2;
       }
        Logger.info(TAG, "start scan");
        final JunkScanner engine = JunkScanner.getInstance();
        // Replaces any earlier progress listener on the shared JunkScanner and forwards its path
        // and size updates to every registered listener.
        engine.setProgressListener(new JunkScanner.ProgressListener() {
            @Override
            public void onPathScanned(String path) {
                notifyCurrentPath(path);
            }

            @Override
            public void onSizeScanned(long totalSize) {
                notifyProgress(totalSize);
            }
        });

        System.currentTimeMillis();
        // Each job wraps one blocking JunkScanner call and emits its single result. A null result
        // makes RxJava report a NullPointerException through onError, which still counts as an
        // ended job.
        Observable<CacheItem> f1 = Observable.create(new ObservableOnSubscribe<CacheItem>() {
            @Override
            public void subscribe(ObservableEmitter<CacheItem> observableEmitter) throws Exception {
                observableEmitter.onNext(engine.scanAppCache(groupTag));
                observableEmitter.onComplete();
            }
        });
        Observable<CacheItem> f2 = Observable.create(new ObservableOnSubscribe<CacheItem>() {
            @Override
            public void subscribe(ObservableEmitter<CacheItem> observableEmitter) throws Exception {
                observableEmitter.onNext(engine.scanResidual(groupTag));
                observableEmitter.onComplete();
            }
        });
        Observable<CacheItem> f3 = Observable.create(new ObservableOnSubscribe<CacheItem>() {
            @Override
            public void subscribe(ObservableEmitter<CacheItem> observableEmitter) throws Exception {
                observableEmitter.onNext(engine.scanApk());
                observableEmitter.onComplete();
            }
        });
        Observable<CacheItem> f4 = Observable.create(new ObservableOnSubscribe<CacheItem>() {
            @Override
            public void subscribe(ObservableEmitter<CacheItem> observableEmitter) throws Exception {
                observableEmitter.onNext(engine.scanAd());
                observableEmitter.onComplete();
            }
        });
        Observable<CacheItem> f5 = Observable.create(new ObservableOnSubscribe<CacheItem>() {
                    @Override
                    public void subscribe(ObservableEmitter<CacheItem> observableEmitter) throws Exception {
                        observableEmitter.onNext(engine.scanBigFile());
                        observableEmitter.onComplete();
                    }
            });
        final List<Observable<CacheItem>> scans = new ArrayList<>();
        // A group tag limits the scan to the app cache and residual jobs; hasTag treats null and
        // empty alike, so both run all five jobs.
        if(hasTag(groupTag)){
            scans.add(f1);
            scans.add(f2);
        }else {
            scans.add(f4);
            scans.add(f1);
            scans.add(f2);
            scans.add(f3);
            scans.add(f5);
        }
        // One observer is shared by all jobs, and its callbacks run on the main thread, so
        // completedScans is only changed there.
        final Observer observer = new Observer<CacheItem>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CacheItem value) {
                value.setScanned(true);
                addItem(value, groupTag);
                notifyItemUpdated(value);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                completedScans++;

                // Errors count as ended jobs, so a failing scanner still lets the scan finish.
                if (completedScans == scans.size()) {
                    List<CacheItem> items = getItemsForTag(groupTag);
                    Collections.sort(items, new ItemPriorityComparator());
                    notifyScanFinished(items);
                    completedScans = 0;
                    scanState = 3;
                }
            }

            @Override
            public void onComplete() {
                completedScans++;

                // When the last job ends, e.g. the fifth of a full scan or the second of a tagged
                // one, the stored list is sorted in place and broadcast, and the counter is reset
                // for the next scan.
                if (completedScans == scans.size()) {
                    List<CacheItem> items = getItemsForTag(groupTag);
                    Collections.sort(items, new ItemPriorityComparator());
                    notifyScanFinished(items);
                    completedScans = 0;
                    scanState = 3;
                }
            }
        };

        // Each job subscribes separately on the io scheduler, so the jobs run in parallel and
        // finish in any order.
        for (Observable<CacheItem> f : scans) {
            f.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onTerminateDetach()
                    .subscribe(observer);
        }

    }

    /**
     * Cleans rootItems, which hold the results of untagged scans.
     */
    public void clean(final CleanCallback callback) {
        cleanByTag(null,callback);
    }

    /**
     * rootItems is set in the constructor, so this returns the live list.
     */
    public List<CacheItem> getRootItems() {
        return rootItems == null ? new ArrayList<CacheItem>() : rootItems;
    }

    public long getScanStartTime() {
        return scanStartTime;
    }

    /**
     * On a new thread, this deletes the checked files of a snapshot of the tag's list by item type
     * and adds their sizes to the stored total it shares with AppCleaner. It then records
     * last_clean_time for isScanDue, removes the cleaned items and resets scanState to 1. Each
     * item goes to onItemCleaned on the main thread, followed by onComplete.
     */
    public void cleanByTag(final String tag, final CleanCallback callback) {

        Observable.create(new ObservableOnSubscribe<CacheItem>() {
            @Override
            public void subscribe(ObservableEmitter<CacheItem> observableEmitter) {
                long totalCleaned = getTotalCleanSize();
                List<CacheItem> items = getItemsForTag(tag);
                List<CacheItem> snapshot;
                // Copies under the list's lock so that addItem cannot change the list during the
                // deletion loop.
                synchronized (items) {
                    snapshot = new ArrayList<>(items);
                }
                for (CacheItem item : snapshot) {
                    final List<CleanFile> files = item.getFileList();
                    // Types other than these five delete nothing, but their checked sizes are
                    // still counted below; a null type throws NullPointerException and ends the
                    // clean through onError.
                    switch (item.getType()){
                        case "app_cache":
                        case "ad":
                        case "redisual":
                            deleteFiles(files);
                            break;
                        case "big_file":
                            deleteApkFiles(files);
                            break;
                        case "apk":
                            deleteMediaFiles(files);
                            break;
                    }

                    // getFileList is non-null here for scanned items, since addItem only stores
                    // items with non-empty lists.
                    for (CleanFile f : item.getFileList()) {
                        if (f.isChecked()) {
                            totalCleaned += f.getSize();
                        }
                    }
                    observableEmitter.onNext(item);
                }
                saveTotalCleanSize(totalCleaned);
                PreferenceManager2.getInstance().putLong("last_clean_time", System.currentTimeMillis());
                // items is the stored list itself, so this removes the cleaned items from rootItems
                // or the tag's list.
                synchronized (items) {
                    items.removeAll(snapshot);
                }
                // Lets the next startScan run a fresh scan instead of returning the emptied list.
                scanState = 1;
                SystemClock.sleep(100);
                observableEmitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .subscribe(new Observer<CacheItem>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CacheItem value) {
                        if (callback != null) {
                            callback.onItemCleaned(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Also reset on failure, so the next startScan after a failed clean still
                        // rescans.
                        scanState = 1;
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                });
        }


}
