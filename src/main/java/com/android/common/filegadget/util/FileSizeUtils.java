package com.android.common.filegadget.util;

import java.util.Locale;

public class FileSizeUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB", "PB", "EB"};

    /**
     * 1024-based steps with up to one decimal, e.g. 1536 gives "1.5 KB" and 100 gives "100 B".
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        double size = bytes;
        int unit = 0;
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.getDefault(), "%.1f %s", size, UNITS[unit]);
    }
}
