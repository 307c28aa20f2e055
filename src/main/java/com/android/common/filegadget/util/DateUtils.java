package com.android.common.filegadget.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates in the device's time zone. A new formatter is made per call because SimpleDateFormat is
 * not thread safe.
 */
public class DateUtils {

    /**
     * Milliseconds as "yyyy-MM-dd HH:mm".
     */
    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /**
     * Today as "yyyyMMdd"; the text changes once a day.
     */
    public static String getDateString() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
