/*
 * Gives each of the five InterstitialAdapterListener events an empty body, so a screen overrides
 * only the events it handles.
 */
package com.calledex.openad.base.interstitial;

import com.calledex.openad.model.AdError2;

/**
 * What InterstitialLoader tells the screen. Override what you need.
 */
public abstract class InterstitialListener implements InterstitialAdapterListener {
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdImpression() {
    }

    /**
     * Without an override, a failed load is silently dropped.
     */
    @Override
    public void onAdFailed(AdError2 error) {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdClosed() {
    }
}
