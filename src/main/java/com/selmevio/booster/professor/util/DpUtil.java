package com.selmevio.booster.professor.util;

import android.content.Context;

public class DpUtil {

    /**
     * Converts dp to whole pixels with the context's display density, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
