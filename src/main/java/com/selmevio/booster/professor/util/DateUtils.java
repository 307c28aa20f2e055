/*
 * Formats epoch-millisecond times as date or clock strings in the default locale and time zone,
 * and decides whether two times fall on the same calendar day by comparing their formatted dates.
 */
package com.selmevio.booster.professor.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {

    public static boolean isSameDay(long time1,long time2){
        // Two times count as the same day when their yyyy-MM-dd strings match in the device's time
        // zone, so 23:59 and 00:01 the next day differ.
        return TextUtils.equals(formatDate(time1),formatDate(time2));
    }

    public static String formatDate(Long time){
        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
       return  dateFormat.format(time);
    }

    public static String formatDateTime(long time) {
        return com.android.common.filegadget.util.DateUtils.formatTime(time);
    }

    public static String formatTime(long time) {
        // HH gives 24-hour time, e.g. 14:05.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(time);
    }

}
