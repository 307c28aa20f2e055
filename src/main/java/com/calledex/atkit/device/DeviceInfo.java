package com.calledex.atkit.device;

import android.content.Context;

/**
 * Device facts the web pages ask for.
 */
public final class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    private DeviceInfo() {
    }

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    /**
     * Since Android 6 apps cannot read the hardware address; the system answers with this fixed
     * value, which is what is returned.
     */
    public String getMacAddress(Context context) {
        return "02:00:00:00:00:00";
    }
}
