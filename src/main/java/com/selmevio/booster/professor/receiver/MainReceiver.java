package com.selmevio.booster.professor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selmevio.booster.professor.activity.HintActivity;
import com.selmevio.booster.professor.bean.WakeParams;
import com.selmevio.booster.professor.service.redirect.WakeupDispatcher;
import com.selmevio.booster.professor.util.RandomUtils;

public class MainReceiver extends BroadcastReceiver {

    /**
     * The home key closes the system dialogs with the reason "homekey": that opens the exit
     * prompt. Charging, unlocking, screen-off and package events are handed to the wake-up
     * dispatcher under their category. Every other broadcast is ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)
                && "homekey".equals(intent.getStringExtra("reason"))) {
            context.startActivity(new Intent(context, HintActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            dispatch(action, "battery_saver", null);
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
