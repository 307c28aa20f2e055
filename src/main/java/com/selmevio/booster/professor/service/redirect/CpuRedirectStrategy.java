/*
 * Opens the CPU monitor screen in a new task for a cpu_cooler wake-up and ignores the params. All
 * gating happens earlier in the dispatcher.
 */
package com.selmevio.booster.professor.service.redirect;

import android.content.Context;

import com.selmevio.booster.professor.activity.CpuMonitorActivity;
import com.selmevio.booster.professor.bean.WakeParams;

import base.common.core.Logger;

public class CpuRedirectStrategy extends RedirectStrategy {

    @Override
    public void redirect(Context context, WakeParams params) {
        Logger.debug("wake", "RedirectCpuStrategy redirect");
        launchActivity(context, CpuMonitorActivity.class);
    }
}
