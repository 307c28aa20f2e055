package com.sdk.clean.model;

/**
 * A video that MediaStore lists, checked when it is chosen for deletion.
 */
public class VideoInfo {

    private String path;
    private String name;
    private long size;
    /** Milliseconds. */
    private long duration;
    private boolean checked;

    public VideoInfo(String path, String name, long size, long duration) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
