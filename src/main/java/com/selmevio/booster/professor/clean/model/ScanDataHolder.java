/*
 * Process-wide holder for scan results: one lazily created instance keeps the cache group list and
 * a total size that the view model writes and the screen reads.
 */
package com.selmevio.booster.professor.clean.model;

import com.sdk.clean.model.CacheItem;

import java.util.ArrayList;
import java.util.List;

public class ScanDataHolder {

    private static volatile ScanDataHolder instance;
    private List<CacheItem> groups = new ArrayList<>(5);
    public long totalSize;

    private ScanDataHolder() {
    }

    public static ScanDataHolder getInstance() {
        if (instance == null) {
            synchronized (ScanDataHolder.class) {
                if (instance == null) {
                    instance = new ScanDataHolder();
                }
            }
        }
        return instance;
    }

    public List<CacheItem> getGroups() {
        return groups == null ? new ArrayList<CacheItem>() : groups;
    }

    /**
     * Copies into the existing list rather than replacing it, so lists handed out earlier see the
     * new contents; null leaves it unchanged.
     */
    public void setGroups(List<CacheItem> groups) {
        if (groups != null) {
            this.groups.clear();
            this.groups.addAll(groups);
        }
    }

}
