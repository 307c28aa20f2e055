// Stand-in for the com.bat.analytics service, which no registry serves. Each event and reported
// error is written to the Android log (tag "AnalyticsUtils") instead of being sent anywhere.
package com.bat.analytics;

import android.util.Log;

import java.util.Map;

public class AnalyticsUtils {

    private static final String TAG = "AnalyticsUtils";

    public static void onEvent(String event, Map<String, String> params) {
        Log.i(TAG, "event " + event + " " + params);
    }

    public static void onEventWithParam(String event, String key, String value) {
        Log.i(TAG, "event " + event + " {" + key + "=" + value + "}");
    }

    public static void reportError(Throwable error) {
        Log.w(TAG, "error", error);
    }
}
