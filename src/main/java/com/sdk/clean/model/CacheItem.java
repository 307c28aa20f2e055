package com.sdk.clean.model;

import java.util.List;

/**
 * One junk group of a scan: its type ("app_cache", "redisual", "ad", "apk" or "big_file"), the
 * files found and their total size. Two items of the same type are equal.
 */
public class CacheItem {

    private String type;
    private long size;
    private Object extra;
    private List<CleanFile> fileList;
    private boolean scanned;
    /** 0: all files checked, 1: some, 2: none. */
    private int checkState;
    private int priority;

    public CacheItem(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public List<CleanFile> getFileList() {
        return fileList;
    }

    public void setFileList(List<CleanFile> fileList) {
        this.fileList = fileList;
    }

    public boolean isScanned() {
        return scanned;
    }

    public void setScanned(boolean scanned) {
        this.scanned = scanned;
    }

    public int getCheckState() {
        return checkState;
    }

    public void setCheckState(int checkState) {
        this.checkState = checkState;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CacheItem && type != null && type.equals(((CacheItem) o).type);
    }

    @Override
    public int hashCode() {
        return type == null ? 0 : type.hashCode();
    }
}
