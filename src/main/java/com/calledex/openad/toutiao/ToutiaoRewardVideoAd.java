/*
 * Loads a reward video through TTAdSdk and relays its events, including the reward result, to the
 * RewardAd listener. loadAd builds the slot and then waits for two SDK callbacks.
 * onRewardVideoAdLoad stores the ad, attaches the interaction listener and reports onAdLoaded.
 * onRewardVideoCached later sets cached and reports onVideoCached. show plays the stored ad once
 * and clears it, so each load allows one show, and isReady tells whether an unshown ad is held.
 */
package com.calledex.openad.toutiao;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.calledex.openad.base.reward.RewardAd;
import com.calledex.openad.model.AdError2;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe:头条激励广告
 */

public class ToutiaoRewardVideoAd extends RewardAd {
    private TTAdNative adNative;
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Reset to false when an ad loads and set to true when its video is cached.
     */
    private boolean cached;
    @Override
    public void loadAd() {
        super.loadAd();
        adNative = TTAdSdk.getAdManager().createAdNative(adRequest.getActivity());
        // Express size is fixed at 300 by 300 while image size follows the request; one ad, a
        // reward amount of 1, an empty user ID and a fixed media extra string.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(placementId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 300)
                .setImageAcceptedSize(adRequest.getAdSize()[0], adRequest.getAdSize()[1])
                .setRewardName("生命")
                .setRewardAmount(1)
                .setUserID("")
                .setOrientation(1)
                .setMediaExtra("media_extra")
                .build();
        adNative.loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                AdError2 err = new AdError2(i, s);
                listener.onAdFailed(err);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // A new ad starts out uncached until onRewardVideoCached fires.
                cached = false;
                rewardVideoAd = ttRewardVideoAd;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        listener.onAdShow();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        listener.onAdClick();
                    }

                    @Override
                    public void onAdClose() {
                        listener.onAdClosed();
                    }

                    @Override
                    public void onVideoComplete() {
                        listener.onVideoComplete();
                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,int i, String s) {
                        // Passes the reward as a map with the keys rewardVerify, rewardAmount and
                        // rewardName; for example, true, 1 and a name give three entries, and the
                        // last two callback arguments are not forwarded.
                        Map<String, Object> reward = new HashMap<>();
                        reward.put("rewardVerify", rewardVerify);
                        reward.put("rewardAmount", rewardAmount);
                        reward.put("rewardName", rewardName);
                        listener.onReward(reward);
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                // Load is reported before caching, and the cache callback follows on its own.
                listener.onAdLoaded();
            }

            @Override
            public void onRewardVideoCached() {
                cached = true;
                listener.onVideoCached();
            }
        });
    }

    @Override
    public void destroy() {

    }

    @Override
    public void show(Activity activity) {
        // Plays only when an unshown ad is held; otherwise it sends a show error to the listener
        // if one is set.
        if (isReady()) {
            rewardVideoAd.showRewardVideoAd(activity);
            // Cleared after showing so the same ad is not played twice, and a new loadAd is needed
            // before the next show.
            rewardVideoAd = null;
        }
        else
            if (listener != null) listener.onShowError("请先加载广告");
    }

    /**
     * True between a successful load and the next show.
     */
    public boolean isReady() {
        return rewardVideoAd != null;
    }
}
