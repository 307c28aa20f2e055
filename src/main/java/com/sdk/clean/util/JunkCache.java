package com.sdk.clean.util;

import android.os.Environment;
import android.os.StatFs;

import com.sdk.clean.model.JunkSummary;

/**
 * The storage summary of the external storage.
 */
public class JunkCache {

    /**
     * Null when the storage cannot be read.
     */
    public static JunkSummary getSummary() {
        try {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            JunkSummary summary = new JunkSummary();
            summary.total = statFs.getTotalBytes();
            summary.available = statFs.getAvailableBytes();
            summary.used = summary.total - summary.available;
            return summary;
        } catch (Exception e) {
            return null;
        }
    }
}
