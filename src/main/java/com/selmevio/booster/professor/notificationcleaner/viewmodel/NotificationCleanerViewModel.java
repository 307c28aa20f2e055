/*
 * Holds the notification list of the cleaner screen and reports its state through SingleLiveEvent
 * fields. submitItems takes a new list and replaces each entry with the matching live notification
 * from NotifyManagerService when there is one. It then computes a DiffUtil result from the current
 * items to the new list and publishes that result with the new list kept in pendingItems; items
 * itself is not reassigned there. Selection changes recompute the select-all state from items, and
 * writes and deletes go to NotificationRepository on background tasks.
 */
package com.selmevio.booster.professor.notificationcleaner.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.recyclerview.widget.DiffUtil;

import base.common.core.Logger;
import base.common.core.task.TaskExecutor;

import com.bat.analytics.AnalyticsUtils;
import com.selmevio.booster.professor.bean.NotificationItem;
import com.selmevio.booster.professor.db.NotificationRepository;
import com.selmevio.booster.professor.service.NotifyManagerService;
import com.selmevio.booster.professor.util.AppUtils;
import com.selmevio.booster.professor.util.SingleLiveEvent;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class NotificationCleanerViewModel extends AndroidViewModel {

    private CompositeDisposable disposables = new CompositeDisposable();

    public NotificationCleanerViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (disposables != null) disposables.clear();
    }

    private SingleLiveEvent<Boolean> loadingState = new SingleLiveEvent<>();

    private SingleLiveEvent<Boolean> updateCompleteState = new SingleLiveEvent<>();

    private SingleLiveEvent<Boolean> emptyState = new SingleLiveEvent<>();

    // value is one of: UNSELECTED(0), PARTIALLY_SELECTED(1), SELECTED(2)
    private SingleLiveEvent<Integer> selectAllState = new SingleLiveEvent<>();

    /**
     * Position that removeItem took out of items, published after the removal.
     */
    private SingleLiveEvent<Integer> removedIndex = new SingleLiveEvent<>();

    // used in diff list
    private List<NotificationItem> items = new ArrayList<>();

    // temporary stored data for items, used to update diff list
    private List<NotificationItem> pendingItems = new ArrayList<>();

    private SingleLiveEvent<DiffUtil.DiffResult> diffResult = new SingleLiveEvent<>();

    private SingleLiveEvent<Boolean> hasSelection = new SingleLiveEvent<>();

    /**
     * Set by the first non-empty submit and by any later one that is shorter than it.
     */
    private List<NotificationItem> previousItems;

    /**
     * Maps the checked count over items to selectAllState and hasSelection. Example: 3 of 5
     * checked gives 1 and true, and 5 of 5 gives 2 and true; an empty items list has count 0 and
     * gives 0 and false.
     */
    private void updateSelectionState() {
        int selectCount = countSelected();
        if (selectCount == 0) {
            selectAllState.setValue(0);
            hasSelection.setValue(false);
        } else if (selectCount > 0 && selectCount < items.size()) {
            selectAllState.setValue(1);
            hasSelection.setValue(true);
        } else if (selectCount == items.size()) {
            selectAllState.setValue(2);
            hasSelection.setValue(true);
        }
    }

    /**
     * count selected notification items.
     *
     * @return selected count
     */
    private int countSelected() {
        int selectCount = 0;
        for (NotificationItem item : items) {
            // Only the byte value 1 counts as checked.
            if (item.getChecked() == 1) {
                selectCount++;
            }
        }
        return selectCount;
    }

    /**
     * Matches on both id and package name; without a match the item itself is returned, so each
     * slot keeps an entry.
     */
    private NotificationItem findMatchingItem(NotificationItem item) {
        for (NotificationItem target : NotifyManagerService.getNotifications()) {
            if (target.getId() == item.getId() && TextUtils.equals(target.getPackageName(), item.getPackageName())) {
                return target;
            }
        }

        return item;
    }

    /**
     * Mark all to selected
     */
    private void selectAll() {
        for (NotificationItem item : items) {
            item.setChecked((byte) 1);
        }
    }

    /**
     * Mark all to de-selected
     */
    private void deselectAll() {
        for (NotificationItem item : items) {
            item.setChecked((byte) 0);
        }
    }

    public void submitItems(List<NotificationItem> items) {
        loadingState.setValue(false);
        // A null or empty list only signals the empty state; items, pendingItems and previousItems
        // stay as they were.
        if (items == null || items.isEmpty()) {
            updateCompleteState.setValue(false);
            emptyState.setValue(true);
            return;
        }

        // The first non-empty list is recorded and then goes on to the diff.
        if (previousItems == null) {
            previousItems = items;
        } else if (previousItems.size() > items.size()) {
            previousItems = items;
            updateSelectionState();
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            // Replaces entries in the caller's list itself, which then becomes pendingItems.
            items.set(i, findMatchingItem(items.get(i)));
        }
        this.pendingItems = items;
        // Diffs from the current items to the new list, with move detection on.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new NotificationDiffCallback(this.items, items), true);
        this.diffResult.setValue(diffResult);

        updateCompleteState.setValue(true);
        emptyState.setValue(false);
        // Counts over items, which still holds the list from before this submit.
        updateSelectionState();
    }

    /**
     * Acts as a toggle for the whole list: with none checked every item becomes checked, otherwise
     * every item is unchecked. Example: 2 of 5 checked leaves all 5 unchecked.
     */
    public void saveSelection() {
        if (countSelected() == 0) {
            // select all
            selectAll();
        } else {
            // de-select all
            deselectAll();
        }
        updateSelectionState();
        // The task writes a copy of the items taken here, not the live field.
        final List<NotificationItem> itemsToSave = new ArrayList<>(items);
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                int result = NotificationRepository.getInstance(AppUtils.getContext()).updateItems(itemsToSave);
                Logger.log("update result = " + result);
            }
        });
    }

    public SingleLiveEvent<Boolean> getHasSelection() {
        return hasSelection;
    }

    public List<NotificationItem> getItems() {
        return items;
    }

    public SingleLiveEvent<Integer> getRemovedIndex() {
        return removedIndex;
    }

    public List<NotificationItem> getPendingItems() {
        return pendingItems == null ? new ArrayList<NotificationItem>() : pendingItems;
    }

    public SingleLiveEvent<Boolean> getUpdateCompleteState() {
        return updateCompleteState;
    }

    public SingleLiveEvent<Boolean> getEmptyState() {
        return emptyState;
    }

    public SingleLiveEvent<Boolean> getLoadingState() {
        return loadingState;
    }

    public SingleLiveEvent<Integer> getSelectAllState() {
        return selectAllState;
    }

    public SingleLiveEvent<DiffUtil.DiffResult> getDiffResult() {
        return diffResult;
    }

    /**
     * Recomputes the selection state from items as they are now, then writes the given item to the
     * repository on a background task.
     */
    void updateItemInDb(int position, final NotificationItem item) {
        updateSelectionState();
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                int result = NotificationRepository.getInstance(AppUtils.getContext()).updateItem(item);
                Logger.log("update item: " + item + ", result = " + result);
            }
        });
    }

    /**
     * With a null item, position picks the entry; otherwise position is replaced by the item's
     * index from indexOf, which is -1 when the item is absent, so nothing is removed. A position
     * out of range in the null case throws from items.get and is reported through AnalyticsUtils
     * instead of propagating.
     */
    public void removeItem(int position, NotificationItem item) {
        try {
            NotificationItem targetItem = null;
            if (item == null) {
                targetItem = items.get(position);
            } else {
                targetItem = item;
                position = items.indexOf(item);
            }

            if (position >= 0 && position < items.size()) {
                items.remove(position);
                removedIndex.setValue(position);
                final NotificationItem finalItem = targetItem; // final之后在runnable里使用
                // The delete runs on TaskExecutor.secondary, not on the executor used for updates.
                TaskExecutor.secondary().execute(new Runnable() {
                    @Override
                    public void run() {
                        int result = NotificationRepository.getInstance(AppUtils.getContext()).deleteItem(finalItem);
                        Logger.log("delete item: " + item + ", result = " + result);
                    }
                });
            }
        } catch (Exception e) {
            AnalyticsUtils.reportError(e);
        }
    }
}
