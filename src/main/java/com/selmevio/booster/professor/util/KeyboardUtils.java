/*
 * Shows, hides and detects the soft keyboard. Detection compares the Activity content view's
 * bottom edge with the visible window frame. Showing and hiding use the InputMethodManager from
 * AppUtils.getContext() and do nothing when it is missing.
 */
package com.selmevio.booster.professor.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * Gives the height in pixels hidden at the bottom: content bottom 2000 and visible frame
     * bottom 1200 give 800.
     */
    private static int getKeyboardHeight(Activity activity) {
        final View parent = activity.findViewById(android.R.id.content);
        Rect rect = new Rect();
        parent.getWindowVisibleDisplayFrame(rect);
        return parent.getBottom() - rect.bottom;
    }

    public static void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) AppUtils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isKeyboardShown(Activity activity) {
        // Counts 200 pixels or more of hidden height as an open keyboard.
        return isKeyboardHeightAtLeast(activity, 200);
    }

    public static boolean isKeyboardHeightAtLeast(Activity activity, int height) {
        return getKeyboardHeight(activity) >= height;
    }

    public static void showKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) AppUtils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        // The view must be focusable and focused before showSoftInput, because the input method
        // attaches to the focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }


}
