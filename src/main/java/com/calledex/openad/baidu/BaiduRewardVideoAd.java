/*
 * Adapts the Baidu reward video to the shared reward base. loadRewardVideo builds a RewardVideoAd
 * whose listener forwards show, click, close, failure and completion to the base listener, then
 * starts the load. showRewardVideo plays the ad only when the SDK reports it ready and otherwise
 * reports a show failure. Both onAdLoaded and onVideoDownloadSuccess can signal a load, and the
 * adLoaded flag lets onAdLoaded reach the listener at most once.
 */
package com.calledex.openad.baidu;

import android.app.Activity;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.calledex.openad.base.reward.RewardAd;
import com.calledex.openad.model.AdError2;

public class BaiduRewardVideoAd extends RewardAd {
    private RewardVideoAd rewardVideoAd;
    /**
     * Set by whichever of the two load callbacks fires first; nothing in this class sets it back
     * to false.
     */
    private boolean adLoaded = false;

    @Override
    public void loadRewardVideo() {
        super.loadRewardVideo();

        rewardVideoAd = new RewardVideoAd(host.getActivity(), placementId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                listener.onExposure();
            }

            @Override
            public void onAdClick() {
                listener.onAdClick();
            }

            @Override
            public void onAdClose(float v) {
                listener.onAdClosed();
            }

            @Override
            public void onAdFailed(String reason) {
                listener.onLoadFailed(new AdError2("loadBdRewardVideoFailed: " + reason));
            }

            @Override
            public void onAdLoaded() {
                if (!adLoaded) {
                    listener.onAdLoaded();
                    adLoaded = true;
                }
            }

            @Override
            public void playCompletion() {
                // Finishing playback is what grants the reward here; null is passed because this
                // callback carries no reward data.
                listener.onReward(null);
            }

            @Override
            public void onAdSkip(float v) {

            }

            @Override
            public void onVideoDownloadFailed() {

            }

            @Override
            public void onVideoDownloadSuccess() {
                // When the download finishes before onAdLoaded, it raises onAdLoaded itself, so
                // the listener still sees loaded before cached.
                if (!adLoaded) {
                    listener.onAdLoaded();
                    adLoaded = true;
                }
                listener.onVideoCached();
            }
        });

        rewardVideoAd.load();
    }

    @Override
    public void destroyRewardVideo() {
        if (rewardVideoAd != null) {
            // Only drops the reference; isReady then returns false, so a later show reports
            // failure until the next load.
            rewardVideoAd = null;
        }
    }

    @Override
    public void showRewardVideo(Activity activity) {
        // Readiness needs both a created ad and the SDK's own ready flag; otherwise the request
        // ends in onShowFailed instead of an exception.
        if (isReady()) {
            rewardVideoAd.show();
        } else {
            if (listener != null) {
                listener.onShowFailed("请先加载广告或等待广告准备好");
            }
        }
    }

    public boolean isReady() {
        return rewardVideoAd != null && rewardVideoAd.isReady();
    }
}
