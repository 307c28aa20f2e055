package com.calledex.openad.kuaishou;

import android.content.res.Resources;

import com.calledex.openad.common.util.NumberUtils;

/**
 * Kuaishou takes numeric position ids and sizes in pixels.
 */
final class AdUtil {
    private AdUtil() {
    }

    /**
     * The placement as a position id; 0 when it is not a number.
     */
    static long parsePosId(String placement) {
        return NumberUtils.parseLong(placement);
    }

    /**
     * A width in dp as pixels.
     */
    static int parseWidth(int widthDp) {
        return (int) (widthDp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
