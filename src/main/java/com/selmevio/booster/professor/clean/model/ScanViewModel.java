/*
 * Runs a junk scan through JunkCleaner and turns its callbacks into one-shot UI events for the
 * scanning screen. startScan registers a listener keyed by TAG plus this object's hash code, and
 * onCleared removes it by the same key and disposes pending Rx work. Scan progress updates the
 * shared ScanDataHolder list and total in place, while selectedSize tracks the bytes of checked
 * files as groups and single files are toggled. A selection total of zero fires the empty hint and
 * any other total fires the selection hint, which the screen uses to hide or show its clean
 * button.
 */
package com.selmevio.booster.professor.clean.model;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import base.common.core.Logger;

import com.selmevio.booster.professor.util.SingleLiveEvent;
import com.sdk.clean.JunkCleaner;
import com.sdk.clean.model.CacheItem;
import com.sdk.clean.model.CleanFile;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ScanViewModel extends AndroidViewModel {

    private static final String TAG = "u";
    private SingleLiveEvent<String> refreshData = new SingleLiveEvent<>();
    private SingleLiveEvent<List<CacheItem>> groupsData = new SingleLiveEvent<>();
    private SingleLiveEvent<String> pathData = new SingleLiveEvent<>();
    private SingleLiveEvent<Long> sizeData = new SingleLiveEvent<>();
    private SingleLiveEvent<String> selectionHintData = new SingleLiveEvent<>();
    private SingleLiveEvent<String> emptyHintData = new SingleLiveEvent<>();
    /**
     * Sum in bytes of every checked file; it is seeded from the scan result and then only changed
     * by the toggle methods.
     */
    private long selectedSize;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set once the final item list arrives; the list adapter asks isScanning before it allows any
     * selection.
     */
    private boolean scanning;

    public ScanViewModel(@NonNull Application application) {
        super(application);
    }

    private void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    /**
     * Adds, never resets: each checked file's size is added to selectedSize, so called once on a
     * fresh model it yields the pre-checked total.
     */
    private void accumulateSelectedSize(List<CacheItem> cacheItemList) {
        for (CacheItem cacheItem : cacheItemList) {
            List<CleanFile> cleanList = cacheItem.getFileList();
            for (CleanFile cleanItem : cleanList) {
                if (cleanItem.isChecked()) {
                    selectedSize += cleanItem.getSize();
                }
            }
        }
    }

    void startScan() {
        Logger.info(TAG, "scan hashCode = " + hashCode());
        // The total is zeroed before the scan starts so sizes streamed by onSizeUpdated are added
        // onto a clean start.
        ScanDataHolder.getInstance().totalSize = 0;
        refreshData.setValue(null);
        // The listener key TAG plus hashCode is the same string onCleared passes to
        // removeListener, so each view model removes only its own listener.
        JunkCleaner.getInstance().scan(TAG + hashCode(), new JunkCleaner.ScanListener() {

            // Flips to true in onItemsReady; after that, late size updates no longer touch the
            // total, which has been recomputed from the final groups.
            private boolean itemsReady;

            @Override
            public void onSizeUpdated(long size) {
                Logger.debug(TAG, "publishSize: size=" + size);
                // Hops the value onto the main thread so the shared total is only changed there.
                // Example: updates of 100 and 250 before items are ready leave totalSize at 350.
                disposables.add(Observable.just(size)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long value) throws Exception {
                                if (!itemsReady) {
                                    ScanDataHolder.getInstance().totalSize += value;
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        }));
            }

            @Override
            public void onGroupUpdated(final CacheItem data) {
                // Locks on the class object, so group updates from any instance of this view model
                // run one at a time.
                synchronized (ScanViewModel.class) {
                    Logger.debug(TAG, "onNext: " + (data == null ? "data = null!" : (data.getType() + ":" + data.getSize())));
                    List<CacheItem> cacheItemList = ScanDataHolder.getInstance().getGroups();
                    @SuppressWarnings("unchecked")
                    ArrayList<CacheItem> backup = (ArrayList<CacheItem>) ((ArrayList<CacheItem>) cacheItemList).clone();
                    for (int i = 0; i < backup.size(); i++) {
                        CacheItem cacheItem = backup.get(i);
                        if (data != null) {
                            if (TextUtils.equals(cacheItem.getType(), data.getType())) {
                                // A group that reports zero bytes is dropped from the list;
                                // otherwise the placeholder at the same index takes the scanned
                                // size, extra data and files.
                                if (data.getSize() == 0) {
                                    ScanDataHolder.getInstance().getGroups().remove(i);
                                } else {
                                    CacheItem item = ScanDataHolder.getInstance().getGroups().get(i);
                                    item.setScanned(true);
                                    item.setSize(data.getSize());
                                    item.setExtra(data.getExtra());
                                    item.setFileList(data.getFileList());
                                }
                                // Fires once per matching group, telling the screen to redraw the
                                // list from the shared data.
                                refreshData.setValue(null);
                            }
                        }
                    }
                }
            }

            @Override
            public void onPathScanned(String path) {
                disposables.add(Observable.just(path)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String value) throws Exception {
                                updatePath(value);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        }));
            }

            @Override
            public void onItemsReady(List<CacheItem> cacheItemList) {
                Logger.debug(TAG, "onComplete: list=" + (cacheItemList != null ? cacheItemList.size() : 0));
                itemsReady = true;
                if (cacheItemList != null) {
                    if (!cacheItemList.isEmpty()) {
                        // Only a non-empty result replaces the shared groups; null or empty keeps
                        // whatever the holder already had.
                        ScanDataHolder.getInstance().setGroups(cacheItemList);
                        accumulateSelectedSize(ScanDataHolder.getInstance().getGroups());
                        // The streamed total is discarded and rebuilt from the final groups.
                        // Example: groups of 300 and 700 bytes give totalSize 1000 whatever
                        // onSizeUpdated had summed.
                        ScanDataHolder.getInstance().totalSize = 0;
                        for (CacheItem data : cacheItemList) {
                            ScanDataHolder.getInstance().totalSize += data.getSize();
                        }
                    }
                }
                // Posted even when the list is null or empty, so the screen always learns the scan
                // has ended.
                groupsData.setValue(cacheItemList);
                // Marks the list as selectable from here on.
                setScanning(true);
            }

            private void updatePath(String scanPath) throws Exception {
                pathData.setValue(scanPath);
            }

        });
    }

    /***
     * 选中更改
     * @param fileItemList
     * @param selectionState
     */
    void selectAll(List<CleanFile> fileItemList, int selectionState) {
        if (fileItemList == null) {
            return;
        }
        // 更新Group选中状态
        if (selectionState == 0) {
            for (CleanFile fileItem : fileItemList) {
                fileItem.setChecked(false);
            }
        } else {
            for (CleanFile fileItem : fileItemList) {
                if (!fileItem.isChecked()) {
                    fileItem.setChecked(true);
                }
            }
        }
        // 刷新界面
        refreshData.setValue(null);
    }

    /**
     * The file's current checked state picks the direction: checked adds its size, unchecked
     * subtracts it. Example: selectedSize 500, unchecking a 200-byte file leaves 300 and fires the
     * selection hint; unchecking the last 300 bytes leaves 0 and fires the empty hint.
     */
    void onItemToggled(CleanFile cleanItem) {
        if (cleanItem.isChecked()) {
            selectedSize += cleanItem.getSize();
        } else {
            selectedSize -= cleanItem.getSize();
        }
        sizeData.setValue(selectedSize);
        refreshData.setValue(null);
        if (selectedSize == 0) {
            emptyHintData.setValue(null);
        } else {
            selectionHintData.setValue(null);
        }
    }

    /**
     * Adjusts selectedSize for a whole group before selectAll flips the check marks. State 0
     * subtracts every file's size; any other state adds only files not yet checked, which is why
     * it has to see the flags before they change.
     */
    void selectGroup(List<CleanFile> fileItemList, int selectionState) {
        if (fileItemList == null) {
            return;
        }
        // 统计总的选中大小
        if (selectionState == 0) {
            for (CleanFile fileItem : fileItemList) {
                selectedSize -= fileItem.getSize();
            }
        } else {
            for (CleanFile fileItem : fileItemList) {
                if (!fileItem.isChecked()) {
                    selectedSize += fileItem.getSize();
                }
            }
        }
        sizeData.setValue(selectedSize);
        if (selectedSize == 0) {
            emptyHintData.setValue(null);
        } else {
            selectionHintData.setValue(null);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Logger.info(TAG, "onCleared");
        // Must use the same key built in startScan so the cleaner stops calling back into a
        // cleared model.
        JunkCleaner.getInstance().removeListener(TAG + hashCode());
        disposables.dispose();
    }

    List<CacheItem> getGroups() {
        return ScanDataHolder.getInstance().getGroups();
    }

    SingleLiveEvent<String> getEmptyHint() {
        return emptyHintData;
    }

    SingleLiveEvent<List<CacheItem>> getGroupsData() {
        return groupsData;
    }

    long getSelectedSize() {
        return selectedSize;
    }

    SingleLiveEvent<String> getSelectionHintData() {
        return selectionHintData;
    }

    SingleLiveEvent<String> getPathData() {
        return pathData;
    }

    long getTotalSize() {
        return ScanDataHolder.getInstance().totalSize;
    }

    SingleLiveEvent<String> getRefreshData() {
        return refreshData;
    }

    SingleLiveEvent<Long> getSizeData() {
        return sizeData;
    }

    /**
     * Returns the shared list as is when it already holds groups; otherwise fills it in place with
     * five placeholder categories, so later in-place scan updates land in the same list the
     * adapter was given.
     */
    List<CacheItem> getDefaultGroups() {
        List<CacheItem> cacheItemList = ScanDataHolder.getInstance().getGroups();
        if (cacheItemList != null && !cacheItemList.isEmpty()) {
            return cacheItemList;
        }
        if (cacheItemList != null) {
            cacheItemList.add(new CacheItem("app_cache"));
            cacheItemList.add(new CacheItem("redisual"));
            cacheItemList.add(new CacheItem("ad"));
            cacheItemList.add(new CacheItem("apk"));
            cacheItemList.add(new CacheItem("big_file"));
        }
        return cacheItemList;
    }

    boolean isScanning() {
        return scanning;
    }

    void cleanGroups(List<CacheItem> groups) {
        // Passes the chosen groups on to the cleaner for deletion.
        JunkCleaner.getInstance().setRootItems(groups);
    }

    void cleanSelected() {
        // Hands the current selected byte total to the cleaner.
        JunkCleaner.getInstance().setScanStartTime(selectedSize);
    }

}
