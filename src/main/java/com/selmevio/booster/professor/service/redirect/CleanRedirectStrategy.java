/*
 * Opens the app-junk screen for the package named in the wake-up's extra data. It passes along the
 * wake-up action and, while that package is still installed, the path of its APK.
 */
package com.selmevio.booster.professor.service.redirect;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.selmevio.booster.professor.activity.AppsJunkActivity;
import com.selmevio.booster.professor.bean.WakeParams;
import com.library.common.app.AppIconLoader;

import base.common.core.Logger;

public class CleanRedirectStrategy extends RedirectStrategy {

    @Override
    public void redirect(Context context, WakeParams params) {
        // Without a package name there is nothing to size, so no screen opens, even though the
        // dispatcher has already counted this show.
        if (TextUtils.isEmpty(params.getExtraData())) {
            Logger.log("redirect extra data is empty");
            return;
        }

        // The card sizes the package's own file (its APK); a package no longer installed has none.
        ApplicationInfo info = AppIconLoader.getApplicationInfo(params.getExtraData());
        Logger.debug("wake", "RedirectCleanStrategy redirect");
        Intent intent = AppsJunkActivity.createIntent(context, params.getAction(), params.getExtraData(), info == null ? null : info.sourceDir);
        launchIntent(context, intent);
    }
}
