package com.calledex.openad.util;

import android.util.Log;

/**
 * The ad library's log: debug, info and log lines only in debug mode, errors always.
 */
public final class AdLog {
    private static final String TAG = "OpenAd";
    private static boolean debug;

    private AdLog() {
    }

    public static void setDebug(boolean debug) {
        AdLog.debug = debug;
    }

    public static void debug(String msg) {
        if (debug) Log.d(TAG, msg);
    }

    public static void info(String msg) {
        if (debug) Log.i(TAG, msg);
    }

    public static void log(String msg) {
        debug(msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
