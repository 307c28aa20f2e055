package com.calledex.openad.util;

import android.content.res.Resources;

/**
 * Screen size in pixels, from the system display metrics.
 */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
