/*
 * Pairs an activity class with a title string resource, an icon drawable resource and a
 * description for one feature entry; values are fixed at construction and read through getters.
 */
package com.selmevio.booster.professor.bean;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class FeatureItem {
    @StringRes
    private int titleRes;
    @DrawableRes
    private int iconRes;
    private Class activityClass;
    private String description;

    public FeatureItem(Class activityClass, @StringRes int titleRes, @StringRes int subTitleRes,
                       @DrawableRes int iconRes, String description) {
        this.activityClass = activityClass;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.description = description;
    }

    public Class getActivityClass() {
        return activityClass;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getDescription() {
        // Returns an empty string when the description is null.
        return description == null ? "" : description;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
