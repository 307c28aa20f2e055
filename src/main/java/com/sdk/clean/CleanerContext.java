/*
 * Holds the application Context that AppCleaner and JunkCleaner read in their constructors, so
 * init must run before either getInstance; init also queues BatDatabase.extractDatabase on
 * TaskExecutor.
 */
package com.sdk.clean;

import android.content.Context;

import com.sdk.clean.database.BatDatabase;

import base.common.core.task.TaskExecutor;

public class CleanerContext {

    public static void init(Context context) {
        appContext = context;
        runWarmup();
    }

    public static void runWarmup() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                BatDatabase.extractDatabase();
            }
        });
    }

    public static Context appContext;
}
