/*
 * Holds a video's path, name and size, all fixed at construction. Only the checked flag can change
 * afterwards.
 */
package com.sdk.clean.model;

/**
 * A video that MediaStore lists, checked when it is chosen for deletion.
 */
public class VideoInfo {

    private String path;
    private String name;
    private long size;
    /**
     * Starts false, so no video is chosen until setChecked(true) is called.
     */
    private boolean checked;

    public VideoInfo(String path, String name, long size) {
        this.path = path;
        this.name = name;
        this.size = size;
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
