/*
 * Holds an activity class together with a type, a count and a text; all four are set once by the
 * constructor and only read back through getters.
 */
package com.selmevio.booster.professor.bean;

import com.selmevio.booster.professor.base.BaseActivity;

public class ActivityEntry {
    private Class<? extends BaseActivity> activityClass;
    private int type;
    private String text;
    private int count;

    /**
     * Parameters come as type, count, text, which differs from the order the fields are declared
     * in.
     */
    public ActivityEntry(Class<? extends BaseActivity> activityClass, int type,
                         int count, String text) {
        this.activityClass = activityClass;
        this.type = type;
        this.count = count;
        this.text = text;
    }

    public Class<? extends BaseActivity> getActivityClass() {
        return activityClass;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text == null ? "" : text;
    }

    public int getCount() {
        return count;
    }
}
