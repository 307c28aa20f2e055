package com.selmevio.booster.professor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selmevio.booster.professor.activity.HintActivity;
import com.selmevio.booster.professor.bean.WakeParams;
import com.selmevio.booster.professor.service.redirect.WakeupDispatcher;
import com.selmevio.booster.professor.util.RandomUtils;

import common.core.base.prefs.PreferenceManager2;

public class MainReceiver extends BroadcastReceiver {

    /**
     * The home key closes the system dialogs with the reason "homekey": that opens the exit
     * prompt. The plug-in and unplug times are kept for the battery saver's "since last charge".
     * Charging, unlocking, screen-off and package events are handed to the wake-up
     * dispatcher under their category. Every other broadcast is ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)
                && "homekey".equals(intent.getStringExtra("reason"))) {
            context.startActivity(new Intent(context, HintActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            PreferenceManager2.getInstance().putLong("last_charging_on_time", System.currentTimeMillis());
            dispatch(action, "battery_saver", null);
        } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
            PreferenceManager2.getInstance().putLong("last_charging_off_time", System.currentTimeMillis());
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            // An unlock shows either the boost or the CPU card.
            dispatch(action, RandomUtils.randomInt(2) == 0 ? "boost" : "cpu_cooler", null);
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            dispatch(action, "lock_screen", null);
        } else if ((Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_REMOVED.equals(action))
                && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false) && intent.getData() != null) {
            dispatch(action, "clean", intent.getData().getSchemeSpecificPart());
        }
    }

    private static void dispatch(String action, String category, String extraData) {
        WakeParams params = new WakeParams();
        params.setAction(action);
        params.setCategory(category);
        params.setExtraData(extraData);
        WakeupDispatcher.dispatch(params);
    }
}
