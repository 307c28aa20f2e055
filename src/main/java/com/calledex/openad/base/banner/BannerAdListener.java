package com.calledex.openad.base.banner;

import android.view.View;

import com.calledex.openad.model.AdError2;

/**
 * What BannerLoader tells the screen. Override what you need.
 */
public abstract class BannerAdListener {
    public void onAdLoaded() {
    }

    /** The banner view, when the loader was given no container to put it in. */
    public void onAdReady(View bannerView) {
    }

    public void onLoggingImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdClose() {
    }

    public void onDislike(int index, String reason) {
    }

    /** No network of the placement filled, or the placement was refused. */
    public void onAdFailed(AdError2 error) {
    }
}
