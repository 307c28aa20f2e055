/*
 * Scans for WeChat junk through the shared WeChatCleaner instance and exposes progress and results
 * to observers as LiveData. Found items of type 0 add to the running sizes and are selected
 * automatically for cleanFiles; items of any other type are published one by one and filed under
 * age headers per type for getGroupItems. Cleaning either deletes the auto-selected paths after a
 * delay, lowering the scanned size as each file goes, or deletes a caller-supplied set and reports
 * progress codes 201 and 202. The callbacks call setValue, which LiveData only allows on the main
 * thread, so they must be delivered there. After release the path set and header map are null, so
 * no scan or clean may follow it.
 */
package com.selmevio.booster.professor.wechat;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.common.wechat4c.CleanCallback;
import com.android.common.wechat4c.ErrnoException;
import com.android.common.wechat4c.JunkProfile;
import com.android.common.wechat4c.ScanCallback;
import com.android.common.wechat4c.WeChatCleaner;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmevio.booster.professor.App;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.wechat.bean.ChatCleanFileItem;
import com.selmevio.booster.professor.wechat.bean.ChatCleanHeaderItem;

import base.common.core.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChatCleanRepository {
    private WeChatCleaner cleaner = WeChatCleaner.Companion.getInstance();

    private MutableLiveData<Long> scannedSizeData = new MutableLiveData<>();
    private MutableLiveData<String> currentPath = new MutableLiveData<>();
    private MutableLiveData<JunkProfile> scanResultData = new MutableLiveData<>();
    private MutableLiveData<Boolean> scanCompleteData = new MutableLiveData<>();
    private MutableLiveData<Boolean> cleanCompleteData = new MutableLiveData<>();
    private MutableLiveData<Integer> progressData = new MutableLiveData<>();
    private MutableLiveData<Boolean> hasResultData = new MutableLiveData<>();

    /**
     * Paths of type 0 items, filled during the scan, deleted by cleanFiles and cleared when that
     * clean completes.
     */
    private Set<String> selectedPaths = new ArraySet<>();
    // 筛选结构类
    private Map<Integer, List<MultiItemEntity>> groupsByAge = new ArrayMap<>();
    /**
     * Headers keyed by type followed by bucket name, e.g. type 3 found this week gives
     * "3seven_in", so later files of the same type and age join the existing header.
     */
    private Map<String, ChatCleanHeaderItem> groupsByPath;

    private long scannedSize;
    /**
     * Only grows during scans; unlike scannedSize it is not reduced by cleaning, so it keeps the
     * amount originally found.
     */
    private long totalSize;
    /**
     * Type of the most recently found item while a scan runs, and -1 before any scan and after one
     * completes.
     */
    private int scanType = -1;

    public ChatCleanRepository() {
        groupsByPath = new ArrayMap<>();
    }

    /**
     * Age is the gap between now and the item's creation time in milliseconds, cut to seconds.
     * 604800 s is 7 days and 2592000 s is 30 days, so a file created 10 days ago (864000 s) goes
     * to the second bucket, and a creation time in the future gives a negative age and lands in
     * the first.
     */
    private void groupByAge(@NonNull JunkProfile result) {
        List<MultiItemEntity> body = groupsByAge.get(result.getType());
        if (body == null) {
            body = new ArrayList<>();
            groupsByAge.put(result.getType(), body);
        }

        long ageInSeconds = (System.currentTimeMillis() - result.getCreateTime()) / 1000L;

        if (ageInSeconds <= 604800L) {
            getOrCreateGroup(body, result.getType() + "seven_in", 1, "seven_in",
                    App.getInstance().getString(R.string.wx_clean_tab_in_week))
                    .addSubItem(new ChatCleanFileItem(result.getType(), result.getFilePath(), result.getCacheSize(), result.getFileName(), "seven_in"));

        } else if (ageInSeconds <= 2592000L) {
            getOrCreateGroup(body, result.getType() + "seven_ago", 2, "seven_ago",
                    App.getInstance().getString(R.string.wx_clean_tab_out_week))
                    .addSubItem(new ChatCleanFileItem(result.getType(), result.getFilePath(), result.getCacheSize(), result.getFileName(), "seven_ago"));
        } else {
            getOrCreateGroup(body, result.getType() + "month_ago", 3, "month_ago",
                    App.getInstance().getString(R.string.wx_clean_tab_out_month))
                    .addSubItem(new ChatCleanFileItem(result.getType(), result.getFilePath(), result.getCacheSize(), result.getFileName(), "month_ago"));
        }
    }

    /**
     * Creates the header only the first time its key is seen, appends it to the type's list and
     * re-sorts by index, so buckets read 1, 2, 3 whatever order files arrive in. The comparator
     * casts every element, so the list must hold only header items.
     */
    private ChatCleanHeaderItem getOrCreateGroup(
            List<MultiItemEntity> body, String key, int index, String type, String title) {
        ChatCleanHeaderItem group = groupsByPath.get(key);
        if (group == null) {
            group = new ChatCleanHeaderItem(index, type, title);
            groupsByPath.put(key, group);
            body.add(group);
            Collections.sort(body, new Comparator<MultiItemEntity>() {
                @Override
                public int compare(MultiItemEntity o1, MultiItemEntity o2) {
                    return ((ChatCleanHeaderItem) o1).index - ((ChatCleanHeaderItem) o2).index;
                }
            });
        }
        return group;
    }

    public LiveData<Boolean> getHasResultData() {
        return hasResultData;
    }

    public LiveData<JunkProfile> getScanResultData() {
        return scanResultData;
    }

    public LiveData<String> getCurrentPathData() {
        return currentPath;
    }

    public LiveData<Boolean> getScanCompleteData() {
        return scanCompleteData;
    }

    /**
     * Cancels the running work and drops all grouping and selection state; selectedPaths and
     * groupsByPath become null here.
     */
    public void release() {
        cleaner.cancel();
        groupsByAge.clear();
        selectedPaths.clear();
        groupsByPath.clear();
        groupsByPath = null;
        selectedPaths = null;
    }

    /**
     * scannedSize and totalSize are not reset, so a second scan adds onto the first one's totals.
     */
    public void startScan() {
        cleaner.scanAllJunk(new ScanCallback() {
            @Override
            public void onJunkFound(JunkProfile result) {
                currentPath.setValue(result.getFileName());
                scanType = result.getType();

                // Type 0 counts toward the size and is selected for cleanFiles; other types are
                // only published and grouped, never auto-selected.
                if (result.getType() == 0) {
                    scannedSize += result.getCacheSize();
                    totalSize += result.getCacheSize();
                    scannedSizeData.setValue(scannedSize);
                    selectedPaths.add(result.getFilePath());
                } else {
                    scanResultData.setValue(result);
                    groupByAge(result);
                }
            }

            @Override
            public void onTypeFinished(int type) {
                Logger.log("onScanFinishType type = " + type);
                if (type == 0) {
                    // Set only once, the first time type 0 finishes, so observers get a single
                    // "has result" signal.
                    if (hasResultData.getValue() == null) {
                        hasResultData.setValue(true);
                    }
                    // Publishes an explicit 0 so observers get a value even when no type 0 junk
                    // was found.
                    if (scannedSize == 0) {
                        scannedSizeData.setValue(0L);
                    }
                }
            }

            @Override
            public void onComplete() {
                Logger.log("ChatCleanRepository", "onScanComplete");
                scanType = -1;
                scanCompleteData.setValue(true);
            }

            @Override
            public void onError(ErrnoException exception) {
                exception.printStackTrace();
            }
        });
    }

    /**
     * Deletes the auto-selected paths after safeDelay (unit as the cleaner defines it). Each
     * cleaned file lowers scannedSize, e.g. 5 MB found and a 2 MB file removed publishes 3 MB.
     */
    public void cleanFiles(long safeDelay) {
        cleaner.cleanWithDelay(
                selectedPaths, safeDelay, new CleanCallback() {
                    @Override
                    public void onError(ErrnoException exception) {
                        exception.printStackTrace();
                    }

                    @Override
                    public void onFileCleaned(long fileSize) {
                        scannedSize -= fileSize;
                        scannedSizeData.setValue(scannedSize);
                    }

                    @Override
                    public void onComplete() {
                        Logger.log("ChatCleanRepository", "onCleanComplete");
                        cleanCompleteData.setValue(true);
                        selectedPaths.clear();
                    }
                });
    }

    /**
     * Cleans a caller-chosen set: 201 is posted before the clean starts and 202 when it completes.
     * Per-file sizes are only logged, so scannedSize is left unchanged.
     */
    public void cleanSelected(Set<String> selectedFiles) {
        progressData.setValue(201);
        cleaner.clean(
                selectedFiles, new CleanCallback() {
                    @Override
                    public void onError(ErrnoException exception) {
                        exception.printStackTrace();
                    }

                    @Override
                    public void onFileCleaned(long fileSize) {
                        Logger.log("ChatCleanRepository", "onCleaning fileSize = " + fileSize);
                    }

                    @Override
                    public void onComplete() {
                        Logger.log("ChatCleanRepository", "onCleanComplete");
                        progressData.setValue(202);
                    }
                });
    }

    /**
     * Returns the field itself, not a copy, so changes made by the caller alter what cleanFiles
     * will delete.
     */
    public Set<String> getSelectedPaths() {
        return selectedPaths;
    }

    public Long getTotalSize() {
        return totalSize;
    }

    public Long getScannedSize() {
        return scannedSize;
    }

    public int getScanType() {
        return scanType;
    }

    /**
     * Returns null for a type that produced no grouped items.
     */
    public List<MultiItemEntity> getGroupItems(int groupId) {
        return groupsByAge.get(groupId);
    }

    public LiveData<Long> getScannedSizeData() {
        return scannedSizeData;
    }

    public LiveData<Boolean> getCleanCompleteData() {
        return cleanCompleteData;
    }

    LiveData<Integer> getProgressData() {
        return progressData;
    }
}
