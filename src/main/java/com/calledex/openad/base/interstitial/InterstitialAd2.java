package com.calledex.openad.base.interstitial;

import android.app.Activity;

import com.calledex.openad.model.AdContainer;
import com.calledex.openad.model.AdError2;

/**
 * Template of a network's interstitial (or full-screen video) adapter. InterstitialLoader sets the
 * listener, container, slot id and style, then calls load(), which runs the adapter's hook
 * (loadAd or loadInterstitial); show() and destroy() run showInterstitial and destroyInterstitial
 * unless the adapter overrides them. The adapter reports through {@link #listener}.
 */
public abstract class InterstitialAd2 {
    /** The screen's container; adRequest is the same object. */
    protected AdContainer host;
    protected AdContainer adRequest;
    /** The network's slot id; placement is the same value. */
    protected String placementId;
    protected String placement;
    /** The strategy's style; "1" asks for a full-screen video. */
    protected String videoMode;
    protected final Callback listener = new Callback();

    private InterstitialAdapterListener adListener;

    public void setListener(InterstitialAdapterListener listener) {
        this.adListener = listener;
    }

    public void bindContainer(AdContainer container) {
        host = adRequest = container;
    }

    public void setPlacement(String placementId) {
        this.placementId = this.placement = placementId;
    }

    public void setStyle(String style) {
        this.videoMode = style;
    }

    public void load() {
        loadAd();
    }

    /** Hook: the adapter starts its request here (or in loadInterstitial). */
    public void loadAd() {
        loadInterstitial();
    }

    /** Hook: the adapter starts its request here (or in loadAd). */
    public void loadInterstitial() {
    }

    public boolean isReady() {
        return isLoaded();
    }

    public boolean isLoaded() {
        return false;
    }

    public void show(Activity activity) {
        showInterstitial(activity);
    }

    public void showInterstitial(Activity activity) {
    }

    public void destroy() {
        destroyInterstitial();
    }

    public void destroyInterstitial() {
    }

    /** The adapter's side of the listener; each call goes to the loader's listener. */
    public class Callback {
        public void onAdLoaded() {
            if (adListener != null) adListener.onAdLoaded();
        }

        public void onExposure() {
            if (adListener != null) adListener.onAdImpression();
        }

        public void onAdShow() {
            onExposure();
        }

        public void onAdClick() {
            if (adListener != null) adListener.onAdClick();
        }

        public void onAdClosed() {
            if (adListener != null) adListener.onAdClosed();
        }

        public void onAdFailed(AdError2 error) {
            if (adListener != null) adListener.onAdFailed(error);
        }

        public void onLoadFailed(AdError2 error) {
            onAdFailed(error);
        }

        public void onAdLoadFailed(AdError2 error) {
            onAdFailed(error);
        }
    }
}
