/*
 * Gives each of the six NativeAdEventListener events an empty body, so a screen overrides only
 * what it needs.
 */
package com.calledex.openad.base.nativead;

import android.view.View;

import com.calledex.openad.model.AdError2;

/**
 * What NativeAdLoader tells the screen. Override what you need.
 */
public abstract class NativeAdListener implements NativeAdEventListener {
    @Override
    public void onAdFilled() {
    }

    /**
     * The view an adapter hands to NativeAd.attachNativeView arrives here once the loader passes
     * it on.
     */
    @Override
    public void onAdReady(View view) {
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdFailed(AdError2 error) {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdClose() {
    }
}
