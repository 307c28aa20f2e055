package com.sdk.clean.model;

import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.List;

/**
 * One entry of a junk group: the files or folders it stands for, their size and whether it is
 * checked for cleaning.
 */
public class CleanFile {

    /** MediaStore id of the file, 0 when it has none. */
    private long id;
    private String name;
    private String packageName;
    /** For apks: 0 installed, 1 not installed. */
    private int subType;
    private String detail;
    private Drawable icon;
    private long size;
    private List<File> files;
    private boolean checked = true;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public List<File> getFiles() {
        return files;
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
