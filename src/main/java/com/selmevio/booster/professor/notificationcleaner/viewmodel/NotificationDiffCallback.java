/*
 * Tells DiffUtil how to compare two lists of notifications, so the fragment can animate single
 * rows instead of reloading the whole list. Two entries are treated as the same notification only
 * when both the id and the package name match. Their contents are always reported as changed.
 */
package com.selmevio.booster.professor.notificationcleaner.viewmodel;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.selmevio.booster.professor.bean.NotificationItem;

import java.util.List;

public class NotificationDiffCallback extends DiffUtil.Callback {
    private List<NotificationItem> newList;
    private List<NotificationItem> oldList;

    public NotificationDiffCallback(List<NotificationItem> oldList, List<NotificationItem> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        NotificationItem item1 = oldList.get(oldItemPosition);
        NotificationItem item2 = newList.get(newItemPosition);
        return item1.getId() == item2.getId()
            && TextUtils.equals(item1.getPackageName(), item2.getPackageName());
    }

    @Override
    public int getNewListSize() {
        // A null list counts as empty, so a diff against null reports every item as added or
        // removed.
        return newList != null ? newList.size() : 0;
    }

    @Override
    public int getOldListSize() {
        return oldList != null ? oldList.size() : 0;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Returning false makes DiffUtil report every matched item as changed, so each surviving
        // row is rebound on every update.
        return false;
    }
}
