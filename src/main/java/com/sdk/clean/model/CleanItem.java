package com.sdk.clean.model;

/**
 * A picture on the device that can be checked for deletion. thumbPath is a small copy used to
 * compare contents.
 */
public class CleanItem {

    private String path;
    private long size;
    private String thumbPath;
    private boolean checked;

    public CleanItem(String path, long size) {
        this.path = path;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
