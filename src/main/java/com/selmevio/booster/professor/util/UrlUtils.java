package com.selmevio.booster.professor.util;

import android.util.Patterns;

public class UrlUtils {

    /**
     * Case-sensitive prefix test; null input is caught and gives false.
     */
    public static boolean isHttpUrl(String url) {
        try {
            if (url.startsWith("http://")) {
                return true;
            }
            if (url.startsWith("https://")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Whole text must match Patterns.WEB_URL. Null input is caught and gives false.
     */
    public static boolean isWebUrl(String text) {
        try {
            return Patterns.WEB_URL.matcher(text).matches();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
