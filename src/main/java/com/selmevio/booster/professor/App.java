package com.selmevio.booster.professor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.android.common.filegadget.FileGadget;
import com.library.common.app.AppIconLoader;
import com.sdk.clean.CleanerContext;
import com.selmevio.booster.professor.parse.ParseSetup;
import com.selmevio.booster.professor.util.AppUtils;
import com.selmevio.booster.professor.activity.SplashActivity;

import common.core.base.prefs.PreferenceManager2;

/**
 * The application: starts what every screen needs, and keeps the times MainActivity reads to
 * decide whether to show the splash again after the app comes back from the background.
 */
public class App extends Application implements Application.ActivityLifecycleCallbacks, Configuration.Provider {

    private static App instance;

    /** When the app last went to the background (no activity started), in ms. */
    public static long backgroundStartTime;
    /** When the splash screen last resumed, in ms. */
    public static long splashResumeTime;
    /** Set when the app goes to the background; MainActivity clears it once it has checked. */
    public static boolean inBackground;

    private int startedActivities;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppIconLoader.init(this);
        ParseSetup.init(this);
        registerActivityLifecycleCallbacks(this);
        CleanerContext.init(this);
        FileGadget.init(this, new FileGadget.Settings());
        AppUtils.initGeneralResultInfos();
        if (PreferenceManager2.getInstance().getBoolean("key_is_started")) {
            ReminderHelper.initSdks(this);
        }
    }

    /**
     * WorkManager starts on demand from this configuration (the reminder schedule).
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof SplashActivity) {
            splashResumeTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        if (startedActivities == 0) {
            backgroundStartTime = System.currentTimeMillis();
            inBackground = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
