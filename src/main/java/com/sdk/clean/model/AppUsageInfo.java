package com.sdk.clean.model;

import android.graphics.drawable.Drawable;

/**
 * An app that ran in a time window. ratio is its foreground time over the window's length.
 * Checked by default.
 */
public class AppUsageInfo {

    private String packageName;
    private String name;
    private Drawable icon;
    private double ratio;
    private boolean checked = true;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
