/*
 * Opens the detailed boost screen in a new task for a boost wake-up. The params are ignored, so
 * the dispatcher's category switch alone picks this screen.
 */
package com.selmevio.booster.professor.service.redirect;

import android.content.Context;

import com.selmevio.booster.professor.activity.DetailBoostActivity;
import com.selmevio.booster.professor.bean.WakeParams;

import base.common.core.Logger;

public class BoostRedirectStrategy extends RedirectStrategy {
    @Override
    public void redirect(Context context, WakeParams params) {
        Logger.debug("RedirectBoostStrategy redirect");
        launchActivity(context, DetailBoostActivity.class);
    }
}
