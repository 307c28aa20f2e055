package com.selmevio.booster.professor.service.redirect;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selmevio.booster.professor.activity.AppsJunkActivity;
import com.selmevio.booster.professor.bean.WakeParams;
import com.library.common.app.AppIconLoader;

import base.common.core.Logger;

public class CleanRedirectStrategy extends RedirectStrategy {

    @Override
    public void redirect(Context context, WakeParams params) {
        if (TextUtils.isEmpty(params.getExtraData())) {
            Logger.log("redirect extra data is empty");
            return;
        }

        String appName = AppIconLoader.getAppName(params.getExtraData());
        Logger.debug("wake", "RedirectCleanStrategy redirect");
        Intent intent = AppsJunkActivity.createIntent(context, params.getAction(), params.getExtraData(), appName);
        launchIntent(context, intent);
    }
}
