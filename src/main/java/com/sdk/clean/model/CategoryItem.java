/*
 * Keeps one app's name, package, icon, size, report count and checked flag as plain mutable fields
 * behind getters and setters. No method here checks, derives or combines any of these values.
 */
package com.sdk.clean.model;

import android.graphics.drawable.Drawable;

/**
 * One app found by the boost scan. Checked by default; count is how often it was reported.
 */
public class CategoryItem {

    private String name;
    private String packageName;
    private Drawable icon;
    private long size;
    /**
     * Starts at 1, so a new item already counts its first report. setCount replaces the value
     * rather than adding to it, so callers must pass the new total.
     */
    private int count = 1;
    private boolean checked = true;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
