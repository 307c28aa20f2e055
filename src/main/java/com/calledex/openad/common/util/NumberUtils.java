/*
 * Turns text into a long, answering 0 wherever parsing would fail.
 */
package com.calledex.openad.common.util;

public final class NumberUtils {
    private NumberUtils() {
    }

    /**
     * 0 for null, empty or non-numeric text.
     */
    public static long parseLong(String value) {
        if (value == null) {
            return 0L;
        }
        try {
            // After trimming, " 42 " gives 42; empty text, "4x" or a value past Long.MAX_VALUE
            // throws and yields 0.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
