package com.sdk.clean.util;

import android.util.Pair;

import java.text.DecimalFormat;

/**
 * Formats byte counts with 1000-based steps.
 */
public class SizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB", "PB", "EB"};

    /**
     * Two decimals and the unit, e.g. 1,500,000 gives "1.50MB".
     */
    public static String formatSize(long bytes) {
        Pair<String, String> pair = splitSize(bytes);
        return pair.first + pair.second;
    }

    /**
     * The value and the unit apart, e.g. 1,500,000 gives ("1.50", "MB").
     */
    public static Pair<String, String> splitSize(long bytes) {
        int index = 0;
        double size = bytes;
        // Stepping up at 999.5 keeps rounding from showing "1000.00".
        while (size >= 999.5) {
            size /= 1000;
            index++;
        }
        return new Pair<>(new DecimalFormat("0.00").format(size), UNITS[index]);
    }

    /**
     * A total rounded up to a whole unit, e.g. 3,870,000,000 gives "4GB".
     */
    public static String formatTotalSize(long bytes) {
        int index = 0;
        double size = bytes;
        while (size >= 1000) {
            size /= 1000;
            index++;
        }
        return (long) Math.ceil(size) + UNITS[index];
    }
}
