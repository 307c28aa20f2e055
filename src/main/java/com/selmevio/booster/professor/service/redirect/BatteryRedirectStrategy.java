/*
 * Opens the battery observer screen in a new task for a battery_saver wake-up that passed the
 * dispatcher's checks. The params are not read.
 */
package com.selmevio.booster.professor.service.redirect;

import android.content.Context;

import com.selmevio.booster.professor.activity.BatteryObserverActivity;
import com.selmevio.booster.professor.bean.WakeParams;

import base.common.core.Logger;

public class BatteryRedirectStrategy extends RedirectStrategy {

    @Override
    public void redirect(Context context, WakeParams params) {
        Logger.debug("wake", "RedirectBatteryStrategy redirect");
        launchActivity(context, BatteryObserverActivity.class);
    }
}
