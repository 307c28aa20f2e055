/*
 * Observable holder for a scan result's label, item count and size. The size is kept as a display
 * value and a unit pair, and each setter tells observing views which property changed.
 */
package com.selmevio.booster.professor.common.scan;

import android.util.Pair;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.sdk.clean.util.SizeFormatter;

public class ScanSummary extends BaseObservable {

    private String label;
    private int count = 0;
    private String sizeValue;
    private String sizeUnit;

    @Bindable
    public int getCount() {
        return count;
    }

    /**
     * Steps the count by one in either direction with no bound, so decrementing from 0 gives -1
     * and lower.
     */
    public void adjustCount(boolean adjustUp){
        if (adjustUp) {
            count ++;

        } else {
            count --;
        }
        notifyPropertyChanged(4);
    }

    @Bindable
    public String getLabel() {
        return label;
    }

    @Bindable
    public String getSizeUnit() {
        return sizeUnit;
    }

    @Bindable
    public String getSizeValue() {
        return sizeValue;
    }

    public void setCount(int count) {
        this.count = count;
        notifyPropertyChanged(4);
    }

    public ScanSummary(){}

    public ScanSummary(long size, String label) {
        setSize(size);
        setLabel(label);
    }

    public void setLabel(String label) {
        this.label = label;
        notifyPropertyChanged(5);
    }

    public void setSize(long size) {
        // The formatter's pair fills both fields together, first as the value and second as the
        // unit. Two change notifications follow.
        Pair<String, String> sizePair = SizeFormatter.splitSize(size);
        sizeValue = sizePair.first;
        sizeUnit = sizePair.second;
        notifyPropertyChanged(10);
        notifyPropertyChanged(9);
    }
}
