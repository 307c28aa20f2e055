/*
 * Carries one traffic refresh to subscribers: the per-app list plus total upload and download byte
 * counts, all filled in through setters after construction.
 */
package com.selmevio.booster.professor.networkmonitor.event;

import com.selmevio.booster.professor.bean.NetworkAppBean;

import java.util.ArrayList;
import java.util.List;

public class NetworkRefreshEvent {
    /**
     * Set only through the constructor and read only by toString.
     */
    private boolean first;
    private List<NetworkAppBean> networkAppBeanList;
    private long totalUp;
    private long totalDown;

    public NetworkRefreshEvent(boolean first) {
        this.first = first;
    }

    /**
     * Returns a fresh empty list when none was set, so callers such as the fragment's diff never
     * receive null; otherwise the stored list itself is returned, not a copy.
     */
    public List<NetworkAppBean> getNetworkAppBeanList() {
        if (networkAppBeanList == null) {
            return new ArrayList<>();
        }
        return networkAppBeanList;
    }

    public long getTotalDown() {
        return totalDown;
    }

    public long getTotalUp() {
        return totalUp;
    }

    public void setNetworkAppBeanList(List<NetworkAppBean> networkAppBeanList) {
        this.networkAppBeanList = networkAppBeanList;
    }

    public void setTotalDown(long totalDown) {
        this.totalDown = totalDown;
    }

    public void setTotalUp(long totalUp) {
        this.totalUp = totalUp;
    }

    @Override
    public String toString() {
        return "NetworkRefreshEvent{" +
                "first=" + first +
                ", mNetworkAppBeanList=" + networkAppBeanList +
                ", mTotalUp=" + totalUp +
                ", mTotalDown=" + totalDown +
                '}';
    }
}
