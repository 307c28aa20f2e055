/*
 * Holds a display count and a last-display value as a serializable pair, with the count raised one
 * step at a time.
 */
package com.selmevio.booster.professor.bean;

import java.io.Serializable;

public class ImpRecord implements Serializable {
    int times;
    long lastDisplay;

    /**
     * Adds one without bounds; past Integer.MAX_VALUE the count wraps to a negative number.
     */
    public void addTimes() {
        times = times + 1;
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
        return "ImpRecord{" +
                "times=" + times +
                ", lastDisplay=" + lastDisplay +
                '}';
    }
}
