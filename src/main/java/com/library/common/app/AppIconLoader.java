package com.library.common.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * Looks up installed apps (label, icon, application info) and holds the app
 * Context for the app's utility library. The Application must call {@link #init(Context)} first
 * in its onCreate.
 */
public class AppIconLoader {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static String getPackageName() {
        return context.getPackageName();
    }

    /**
     * Returns null when the package is not installed.
     */
    public static ApplicationInfo getApplicationInfo(String packageName) {
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Returns "" when the package is not installed.
     */
    public static String getAppName(String packageName) {
        ApplicationInfo info = getApplicationInfo(packageName);
        if (info == null) {
            return "";
        }
        return String.valueOf(info.loadLabel(context.getPackageManager()));
    }

    /**
     * Returns null when the package is not installed.
     */
    public static Drawable getAppIcon(String packageName) {
        ApplicationInfo info = getApplicationInfo(packageName);
        if (info == null) {
            return null;
        }
        return info.loadIcon(context.getPackageManager());
    }

    /**
     * A Glide model for the icon of an installed app; the app's Glide module registers the loader
     * that turns it into the icon.
     */
    public static AppIconModel forPackage(String packageName) {
        return new AppIconModel(packageName);
    }

    public static final class AppIconModel {
        public final String packageName;

        AppIconModel(String packageName) {
            this.packageName = packageName;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof AppIconModel && String.valueOf(packageName).equals(String.valueOf(((AppIconModel) o).packageName));
        }

        @Override
        public int hashCode() {
            return String.valueOf(packageName).hashCode();
        }

        @Override
        public String toString() {
            return "AppIconModel{" + packageName + "}";
        }
    }
}
