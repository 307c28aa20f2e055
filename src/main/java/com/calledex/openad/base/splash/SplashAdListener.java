package com.calledex.openad.base.splash;

import android.view.View;

import com.calledex.openad.model.AdError2;

/**
 * What SplashAdLoader tells the screen. Override what you need.
 */
public abstract class SplashAdListener {
    /** The splash filled; view is the ad's view when the network hands one out, else null. */
    public void onAdLoaded(View view) {
    }

    public void onAdShow() {
    }

    /** No network of the placement filled, or the placement was refused. */
    public void onAdFailed(AdError2 error) {
    }

    public void onAdClick() {
    }

    public void onTimeOut() {
    }

    /** The splash ran its time. */
    public void onAdTimeOver() {
    }

    public void onAdSkip() {
    }
}
