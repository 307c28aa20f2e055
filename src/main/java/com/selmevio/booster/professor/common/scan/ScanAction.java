/*
 * Holds a fixed integer type and a bindable progress text. Only the progress can change after
 * construction, and setting it tells observers to refresh.
 */
package com.selmevio.booster.professor.common.scan;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class ScanAction extends BaseObservable {

    private int type;
    private String scanProgress;

    public ScanAction( int type, String scanProgress) {
        this.type = type;
        this.scanProgress = scanProgress;
    }

    @Bindable
    public String getScanProgress() {
        return scanProgress;
    }

    public int getType() {
        return type;
    }

    public void setScanProgress(String scanProgress) {
        this.scanProgress = scanProgress;
        // Announces the change under a fixed numeric property id to observers of this object.
        notifyPropertyChanged(8);
    }

    @Override
    public String toString() {
        return "ScanAction{" +
                "type=" + type +
                ", scanProgress='" + scanProgress + '\'' +
                '}';
    }
}
