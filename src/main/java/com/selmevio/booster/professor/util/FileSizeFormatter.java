/*
 * Turns byte counts into two-decimal strings with 1000-based units, either as one string or as a
 * separate number and unit.
 */
package com.selmevio.booster.professor.util;

import java.text.DecimalFormat;

public class FileSizeFormatter {

    private static String[] units = {
            "B", "KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB", "BB", "NB", "DB", "CB"
    };

    private static DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * Shared result array: each formatSizeParts call overwrites and returns this same instance.
     */
    private static String[] formatResult = new String[2];

    public static String formatSize(long bytes) {
        int index = 0;
        double size = bytes;
        // Each step divides by 1000, and a value of 999.5 or more moves to the next unit, e.g.
        // 999,600 bytes becomes 0.9996 and prints "1.00MB".
        while (size >= 999.5) {
            size /= 1000;
            index++;
        }

        // The number and unit are joined with no space, e.g. 1,536,000 bytes gives "1.54MB".
        return decimalFormat.format(size) + units[index];
    }

    public static String[] formatSizeParts(long bytes) {
        int index = 0;
        double size = bytes;
        while (size >= 999.5) {
            size /= 1000;
            index++;
        }

        formatResult[0] = decimalFormat.format(size);
        formatResult[1] = units[index];

        return formatResult;
    }
}
