/*
 * Tells DiffUtil how to compare two NetworkAppBean lists, treating a null list as empty. Every
 * pair is reported as the same item with changed contents, and the real comparisons are only
 * logged. Two lists of equal length are therefore diffed as a change at each position, with no
 * moves.
 */
package com.selmevio.booster.professor.networkmonitor.event;

import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.DiffUtil;

import com.selmevio.booster.professor.bean.NetworkAppBean;

import java.util.List;

public class TrafficDiffCallback extends DiffUtil.Callback {

    private List<NetworkAppBean> oldList;
    private List<NetworkAppBean> newList;

    public TrafficDiffCallback(List<NetworkAppBean> oldList, List<NetworkAppBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list reports size 0, so DiffUtil never calls the item methods with positions from
        // it.
        return oldList != null ? oldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newList != null ? newList.size() : 0;
    }

    // Items are always treated as the same; the package comparison is only logged
    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        boolean equals = TextUtils.equals(oldList.get(oldPosition).getPackageName(), newList.get(newPosition).getPackageName());
        Log.d("wzc", "oldPkg: position=" + oldPosition + "=>" + oldList.get(oldPosition) + "，newPkg: position=" + newPosition + "=>" + newList.get(newPosition) + ", equals=" + equals);
        return true;
    }

    // Contents are always reported as changed so every item gets rebound
    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        boolean equals = oldList.get(oldPosition).equals(newList.get(newPosition));
        Log.d("wzc", "areContentsTheSame: oldPosition=>" + oldPosition + ", newPosition=>" + newPosition + " equals:" + equals);
        return false;
    }
}
