package com.calledex.openad.base.reward;

import android.app.Activity;

import com.calledex.openad.model.AdContainer;
import com.calledex.openad.model.AdError2;

import java.util.Map;

/**
 * Template of a network's reward video adapter. RewardAdLoader sets the listener, slot id and
 * container, then calls load(), which runs the adapter's hook (loadAd or loadRewardVideo); show()
 * and destroy() run showRewardVideo and destroyRewardVideo unless the adapter overrides them. The
 * adapter reports through {@link #listener}, whose calls reach the loader's AdMessageListener.
 */
public abstract class RewardAd {
    /** The screen's container; adRequest is the same object. */
    protected AdContainer host;
    protected AdContainer adRequest;
    /** The network's slot id; placement is the same value. */
    protected String placementId;
    protected String placement;
    protected final Callback listener = new Callback();

    private AdMessageListener adListener;

    public void setListener(AdMessageListener listener) {
        this.adListener = listener;
    }

    public void setContainer(AdContainer container) {
        host = adRequest = container;
    }

    public void setPlacementId(String placementId) {
        this.placementId = this.placement = placementId;
    }

    public void load() {
        loadAd();
    }

    /** Hook: the adapter starts its request here (or in loadRewardVideo). */
    public void loadAd() {
        loadRewardVideo();
    }

    /** Hook: the adapter starts its request here (or in loadAd). */
    public void loadRewardVideo() {
    }

    public void show(Activity activity) {
        showRewardVideo(activity);
    }

    public void showRewardVideo(Activity activity) {
    }

    public void destroy() {
        destroyRewardVideo();
    }

    public void destroyRewardVideo() {
    }

    /** The adapter's side of the listener; each call goes to the loader's AdMessageListener. */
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

        public void onReward(Map<String, Object> rewardInfo) {
            if (adListener != null) adListener.onReward(rewardInfo);
        }

        public void onVideoCached() {
            if (adListener != null) adListener.onVideoCached();
        }

        public void onVideoComplete() {
            if (adListener != null) adListener.onVideoComplete();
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

        /** A show that could not happen (nothing loaded, expired, already shown). */
        public void onShowFailed(String message) {
            if (adListener != null) adListener.onMessage(message);
        }

        public void onShowError(String message) {
            onShowFailed(message);
        }

        public void onError(String message) {
            onShowFailed(message);
        }
    }
}
