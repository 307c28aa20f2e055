/*
 * Formats a color int as #RRGGBB with alpha dropped, e.g. 0x80336699 gives #336699.
 */
package com.android.common.filegadget.util;

public class ColorFormatter {

    public static String toColorString(int color) {
        return String.format("#%06X", (0xFFFFFF & color));
    }
}
