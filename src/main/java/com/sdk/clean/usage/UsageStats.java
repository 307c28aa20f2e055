package com.sdk.clean.usage;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;

import com.sdk.clean.CleanerContext;

/**
 * Battery figures from the sticky battery intent and the BatteryManager.
 */
public class UsageStats {

    private static Intent battery() {
        return BatteryInfoProvider.getBatteryIntent();
    }

    /**
     * The battery health (BatteryManager.BATTERY_HEALTH_*), 1 when unknown.
     */
    public static int getBatteryStatus() {
        return battery().getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
    }

    /**
     * The level in percent.
     */
    public static int getBatteryLevel() {
        Intent intent = battery();
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        return scale <= 0 ? 0 : level * 100 / scale;
    }

    /**
     * The design capacity in mAh from the power profile, 0 if unknown.
     */
    public static double getBatteryCapacity() {
        try {
            Class<?> profileClass = Class.forName("com.android.internal.os.PowerProfile");
            Object profile = profileClass.getConstructor(Context.class).newInstance(CleanerContext.appContext);
            return (double) profileClass.getMethod("getBatteryCapacity").invoke(profile);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Milliseconds until the battery is full while charging (API 28+), else 0.
     */
    public static int getBatteryTime() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            BatteryManager manager = (BatteryManager) CleanerContext.appContext.getSystemService(Context.BATTERY_SERVICE);
            if (manager != null) {
                return (int) Math.max(0, manager.computeChargeTimeRemaining());
            }
        }
        return 0;
    }

    /**
     * Degrees Celsius.
     */
    public static float getTemperature() {
        return battery().getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
    }

    public static boolean isCharging() {
        int status = battery().getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /**
     * The power source: 0 battery, 1 AC, 2 USB, 4 wireless (BatteryManager.EXTRA_PLUGGED).
     */
    public static int getPowerStatus() {
        return battery().getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
    }

    public static String getTechnology() {
        String technology = battery().getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        return technology == null ? "" : technology;
    }
}
