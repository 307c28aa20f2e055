package com.selmevio.booster.professor.testing;

import android.view.View;

/**
 * Test fixture: where a view lies in its window, to tell that views are stacked rather than drawn
 * over each other.
 */
public final class OnScreen {

    public static int top(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return xy[1];
    }

    public static int bottom(View view) {
        return top(view) + view.getHeight();
    }
}
