package com.calledex.openad.base.reward;

import com.calledex.openad.model.AdError2;

import java.util.Map;

/**
 * What RewardAdLoader tells the screen. Override what you need.
 */
public abstract class AdMessageListener {
    public void onAdLoaded() {
    }

    public void onAdImpression() {
    }

    /** No network of the placement filled, or the placement was refused. */
    public void onAdFailed(AdError2 error) {
    }

    /** The reward was earned; rewardInfo may be null when the network gives no details. */
    public void onReward(Map<String, Object> rewardInfo) {
    }

    public void onVideoCached() {
    }

    public void onVideoComplete() {
    }

    public void onAdClosed() {
    }

    /** A notice, e.g. show was called before an ad was ready. */
    public void onMessage(String message) {
    }

    public void onAdClick() {
    }
}
