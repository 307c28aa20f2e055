/*
 * Serializable display record: addTimes raises the count by one, while lastDisplay is set
 * separately through its setter, so callers update the two independently.
 */
package com.calledex.openad.bean;

import java.io.Serializable;

public class AdImpRecord implements Serializable {
    // 展现时间
    private long lastDisplay = 0L;
    // 展现次数
    private int times = 0;

    /**
     * Increments with no bound check, so the count wraps to a negative value after
     * Integer.MAX_VALUE.
     */
    public void addTimes() {
        this.times++;
    }

    public long getLastDisplay() {
        return lastDisplay;
    }

    public int getTimes() {
        return times;
    }


    public void setLastDisplay(long lastDisplay) {
        this.lastDisplay = lastDisplay;
    }


    public void setTimes(int times) {
        this.times = times;
    }

    @Override
    public String toString() {
        return "AdImpRecord{" +
                "times=" + times +
                ", lastDisplay=" + lastDisplay +
                '}';
    }

}
