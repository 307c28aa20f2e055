/*
 * Holds one app's icon, name, package name and enabled flag for display, filled through setters
 * after default construction.
 */
package com.selmevio.booster.professor.bean;

import android.graphics.drawable.Drawable;

public class AppItem {
    private Drawable icon;
    private String name;
    private String packageName;
    private boolean enabled;

    public String getName() {
        // Name and package name read back as an empty string when never set, while the icon getter
        // may return null.
        return name == null ? "" : name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName == null ? "" : packageName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
