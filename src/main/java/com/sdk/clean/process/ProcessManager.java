/*
 * Asks the system ActivityManager to end the background processes of a named package.
 */
package com.sdk.clean.process;

import android.app.ActivityManager;
import android.content.Context;

import com.sdk.clean.CleanerContext;

/**
 * Stops apps.
 */
public class ProcessManager {

    /**
     * Kills the app's background processes (needs KILL_BACKGROUND_PROCESSES).
     */
    public static void stopApp(String packageName) {
        ActivityManager am = (ActivityManager) CleanerContext.appContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Only background processes are affected, and the call reports nothing about whether any
        // of them ended.
        am.killBackgroundProcesses(packageName);
    }
}
