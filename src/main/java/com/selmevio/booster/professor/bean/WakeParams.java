/*
 * Carries an action, a category and an optional extra data string as a mutable holder with
 * getters, setters and a debug string.
 */
package com.selmevio.booster.professor.bean;

import androidx.annotation.Nullable;

public class WakeParams {
    private String action;
    private String category;
    /**
     * Only this field is marked nullable; action and category carry no annotation and are null
     * until set.
     */
    @Nullable
    private String extraData;

    public String getAction() {
        return action;
    }

    public String getCategory() {
        return category;
    }

    @Nullable
    public String getExtraData() {
        return extraData;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setExtraData(@Nullable String extraData) {
        this.extraData = extraData;
    }

    @Override
    public String toString() {
        return "WakePara{" +
                "action='" + action + '\'' +
                ", category='" + category + '\'' +
                ", extraData='" + extraData + '\'' +
                '}';
    }
}
