/*
 * Wraps a Kuaishou rewarded video ad. load resolves the position id, requests the ad, stores the
 * first result and reports both onAdLoaded and onVideoCached. show goes through hasCachedAd, which
 * requires the stored ad to exist and to report isAdEnable. If it does, show installs a listener
 * mapping click, dismiss, playback error, playback start and reward verification onto the shared
 * listener, then plays the ad in portrait with sound. Otherwise it reports an error message.
 */
package com.calledex.openad.kuaishou;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import com.calledex.openad.model.AdError2;
import com.calledex.openad.base.reward.RewardAd;

import java.util.List;

public class KuaishouRewardAd extends RewardAd {

    private KsRewardVideoAd rewardAd;

    @Override
    public void load() {
        super.load();
        long posId = AdUtil.parsePosId(placement);
        // A position id of 0 aborts the load with a failure, and rewardAd keeps whatever it held
        // before.
        if (posId == 0) {
            listener.onAdLoadFailed(new AdError2("load KuaishouReward failed: posId error--"));
            return;
        }
        KsScene scene = new KsScene.Builder(posId).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                listener.onAdLoadFailed(new AdError2(i, s));
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                if (list != null && list.size() > 0) {
                    rewardAd = list.get(0);
                    // Loaded and cached are reported back to back, because the ad is treated as
                    // playable as soon as the SDK returns it.
                    listener.onAdLoaded();
                    listener.onVideoCached();
                } else {
                    listener.onAdLoadFailed(new AdError2("KuaishouVideoInter load error----"));
                }
            }

            @Override
            public void onRequestResult(int i) {

            }
        });
    }

    @Override
    public void show(Activity activity) {
        if (hasCachedAd()) {
            rewardAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    listener.onAdClick();
                }

                @Override
                public void onPageDismiss() {
                    listener.onAdClosed();
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    // Playback errors go to onError with a fixed message; the SDK's two error
                    // codes are dropped.
                    listener.onError("KuaishouReward render error---");
                }

                @Override
                public void onVideoPlayEnd() {

                }

                @Override
                public void onVideoPlayStart() {
                    listener.onAdShow();
                }

                @Override
                public void onRewardVerify() {
                    // The reward is granted when the SDK verifies it, with null as the reward
                    // payload.
                    listener.onReward(null);
                }
            });
            // Sound is enabled and landscape display is turned off for the reward video.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                    .videoSoundEnable(true)
                    .showLandscape(false)
                    .build();
            rewardAd.showRewardVideoAd(activity, config);
        } else {
            // Only this branch guards against a null listener; it sends a fixed error message
            // string.
            if (listener != null) {
                listener.onError("\u6682\u2f46\u53ef\u2f64\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\uff0c\u8bf7\u7b49\u5f85\u7f13\u5b58\u52a0\u8f7d\u6216\u8005\u91cd\u65b0\u5237\u65b0");
            }
        }
    }

    /**
     * Public so that callers can check for a playable ad before calling show; a stored but no
     * longer enabled ad counts as absent.
     */
    public boolean hasCachedAd() {
        return rewardAd != null && rewardAd.isAdEnable();
    }

    @Override
    public void destroy() {
        // Nothing to release
    }
}
