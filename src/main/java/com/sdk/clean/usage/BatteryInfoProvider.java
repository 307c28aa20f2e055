package com.sdk.clean.usage;

import android.content.Intent;
import android.content.IntentFilter;

import com.sdk.clean.CleanerContext;

/**
 * The sticky battery intent.
 */
public class BatteryInfoProvider {

    /**
     * The last ACTION_BATTERY_CHANGED broadcast; an empty intent if there was none yet.
     */
    public static Intent getBatteryIntent() {
        Intent intent = CleanerContext.appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return intent == null ? new Intent(Intent.ACTION_BATTERY_CHANGED) : intent;
    }
}
