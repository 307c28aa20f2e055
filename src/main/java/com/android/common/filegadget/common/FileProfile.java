/*
 * Holds one MediaStore file row and never changes it, except for a selection flag and an optional
 * extras map that the screens can set.
 */
package com.android.common.filegadget.common;

import java.util.Map;

/**
 * One file row of the MediaStore. Category 0 is a file and 1 an empty folder. The natural order
 * is newest first.
 */
public class FileProfile implements Comparable<FileProfile> {

    private final int category;
    private final String fileType;
    private final String fileName;
    private final long fileSize;
    private final String filePath;
    /** Milliseconds. */
    private final long createTime;
    /**
     * Selection state for the list screens; it starts false.
     */
    private boolean selected;
    /**
     * Null until setExtras is called.
     */
    private Map<String, Object> extras;

    public FileProfile(int category, String fileType, String fileName, long fileSize, String filePath, long createTime) {
        this.category = category;
        this.fileType = fileType;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.filePath = filePath;
        this.createTime = createTime;
    }

    public int getCategory() {
        return category;
    }

    /** The MIME type, as MediaStore gives it. */
    public String getFileType() {
        return fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    @Override
    public int compareTo(FileProfile other) {
        // The arguments are swapped so that the larger createTime sorts first. A profile at 2000
        // ms compared with one at 1000 ms gives Long.compare(1000, 2000) = -1, which puts it
        // ahead.
        return Long.compare(other.createTime, createTime);
    }
}
