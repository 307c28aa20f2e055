/*
 * Gathers device facts: brand, model, CPU cores, screen size, total memory, and sensor and
 * multitouch support. It can also ask for exemption from battery optimizations. Values come from
 * Build, from files under /proc and /sys, or from system services reached through
 * AppUtils.getContext() or a passed Context. Most text results pass through TextSanitizer. No
 * state is kept between calls, so the methods can be used in any order.
 */
package com.selmevio.booster.professor.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.sdk.clean.usage.TextSanitizer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.util.regex.Pattern;

public class DeviceInfo {
    public static String getDeviceBrand() {
        return TextSanitizer.sanitize(TextSanitizer.normalize(Build.BRAND));
    }

    public static String getHardware() {
        return TextSanitizer.sanitize(Build.HARDWARE);
    }

    public static String getModel() {
        return TextSanitizer.sanitize(TextSanitizer.normalize(Build.MODEL));
    }

    /**
     * Counts the entries under /sys/devices/system/cpu that CpuCoreFileFilter accepts. If the
     * directory can't be listed, listFiles returns null and the resulting exception is caught, so
     * 1 core is reported instead of failing.
     */
    public static int getCpuCoreCount() {
        int cores;
        try {
            cores = new File("/sys/devices/system/cpu/").listFiles(new CpuCoreFileFilter()).length;
        } catch (Exception e) {
            e.printStackTrace();
            cores = 1;
        }
        return cores;
    }

    public static String getAndroidVersion() {
        return TextSanitizer.sanitize(Build.VERSION.RELEASE);
    }

    /**
     * Gets the physical diagonal in inches from the pixel counts and per-axis dpi of the default
     * display, formatted to two decimals. Returns "0" when there is no display.
     */
    public static String getScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) AppUtils.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager != null ? windowManager.getDefaultDisplay() : null;
        if (display != null) {
            display.getMetrics(displayMetrics);
            // Example: 1080 px at 400 xdpi is 2.7 in and 1920 px at 400 ydpi is 4.8 in; sqrt(7.29
            // + 23.04) is about 5.507, returned as "5.51".
            float x = (float) Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2);
            float y = (float) Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2);
            final float v = (float) Math.sqrt(x + y);
            return String.format("%.2f", v);
        } else {
            return "0";
        }
    }

    /**
     * Height comes first, so a portrait phone gives something like "2340x1080". Without a display,
     * an empty string is passed to TextSanitizer instead.
     */
    public static String getScreenResolution() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) AppUtils.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager != null ? windowManager.getDefaultDisplay() : null;
        if (display != null) {
            display.getMetrics(displayMetrics);
            return TextSanitizer.sanitize(displayMetrics.heightPixels + "x" + displayMetrics.widthPixels);
        } else {
            return TextSanitizer.sanitize("");
        }
    }

    /**
     * The first line of /proc/meminfo is normally "MemTotal: <n> kB", and its second
     * whitespace-separated token is taken as kilobytes. Any read or parse failure is caught and
     * leaves the token null, which gives "0GB".
     */
    public static String getTotalMemory() {
        String memInfoLine = null;
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            String firstLine = bufferedReader.readLine();
            memInfoLine = firstLine.split("\\s+")[1];
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int memoryTotal = 0;
        if (memInfoLine != null) {
            // Dividing kB by 1024 twice gives GB, which is rounded up: 3891236 kB / 1048576 is
            // about 3.71, reported as "4GB".
            float v = new Float(Float.valueOf(memInfoLine) / 1024 / 1024);
            memoryTotal = (int) Math.ceil(v);
        }
        return memoryTotal + "GB";
    }


    /**
     * Battery optimizations exist only from API 23 (M), so on older releases the app counts as
     * already exempt.
     */
    public static boolean isBatteryOptimizationIgnored(Context context) {
        boolean ignored;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ignored = powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
        } else {
            ignored = true;
        }
        return ignored;
    }

    public static boolean hasMultiTouch() {
        return AppUtils.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
    }

    /**
     * type is a Sensor.TYPE_* constant. The result is true only when a SensorManager exists and
     * has a default sensor of that type.
     */
    public static boolean hasSensor(int type) {
        SensorManager sensorManager = (SensorManager) AppUtils.getContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(type);
            return sensor != null;
        }
        return false;
    }

    /**
     * Nothing happens below API 23 or when no activity resolves the intent, so unsupported devices
     * don't throw. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen.
     */
    public static void requestIgnoreBatteryOptimization(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Accepts only names of "cpu" plus exactly one digit, such as cpu0 or cpu7, so entries like
     * cpufreq or cpuidle in the same directory are not counted.
     */
    private static class CpuCoreFileFilter implements FileFilter {
        @Override
        public boolean accept(File pathname) {
            if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                return true;
            }
            return false;
        }
    }
}
