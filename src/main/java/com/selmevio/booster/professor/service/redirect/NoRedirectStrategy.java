/*
 * Fallback for categories the dispatcher does not list. It only logs, so the show is counted but
 * nothing opens.
 */
package com.selmevio.booster.professor.service.redirect;

import android.content.Context;

import com.selmevio.booster.professor.bean.WakeParams;

import base.common.core.Logger;

public class NoRedirectStrategy extends RedirectStrategy {

    @Override
    public void redirect(Context context, WakeParams params) {
        Logger.debug("wake", "RedirectNoStrategy redirect");
    }
}
