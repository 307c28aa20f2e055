/*
 * Static wrappers over android.util.Log at verbose, debug, info, warn and error levels. Overloads
 * without a tag write under TAG. The log, logTag, logWithTag and print methods all write at debug
 * level, exactly as debug does.
 */
package base.common.core;

import android.util.Log;

/**
 * The app's log helper. Calls without a tag log under "Logger".
 */
public class Logger {

    /**
     * Tag used by every overload that takes no tag argument.
     */
    private static final String TAG = "Logger";

    public static void debug(String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log. The
        // overloads that also take a Throwable pass msg on unchanged.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void warn(String tag, Throwable tr) {
        Log.w(tag, tr);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, Throwable tr) {
        // Log.e has no (tag, Throwable) form, so an empty message is sent along with the stack
        // trace.
        Log.e(tag, "", tr);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    /**
     * Verbose level, the lowest Log priority.
     */
    public static void trace(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void print(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void print(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
