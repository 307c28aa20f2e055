package com.calledex.openad.base.interstitial;

import com.calledex.openad.model.AdError2;

/**
 * Interstitial events, as InterstitialLoader hears them from an adapter and passes them on.
 */
public interface InterstitialAdapterListener {
    void onAdLoaded();

    void onAdImpression();

    void onAdFailed(AdError2 error);

    void onAdClick();

    void onAdClosed();
}
