/*
 * Adapts the GDT reward video to the shared reward base. loadRewardVideo clears adLoaded and
 * builds a RewardVideoAD, then starts the load. Its listener records load and cache state and
 * forwards completion, reward, click, close, exposure and errors to the base listener.
 * showRewardVideo checks in order that the ad is loaded, not yet shown and not near expiry, and
 * reports the first failed check as a show failure instead of showing.
 */
package com.calledex.openad.gdt;

import android.app.Activity;
import android.os.SystemClock;

import com.calledex.openad.base.reward.RewardAd;
import com.calledex.openad.model.AdError2;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class GdtRewardVideoAd extends RewardAd {
    private RewardVideoAD rewardVideoAd;
    /**
     * Reset at each load and set by onADLoad; it is the first gate in showRewardVideo.
     */
    private boolean adLoaded;
    private boolean videoCached;

    @Override
    public void loadRewardVideo() {
        super.loadRewardVideo();
        this.adLoaded = false;
        this.rewardVideoAd = new RewardVideoAD(this.host.getActivity(),
                this.placementId, new RewardVideoADListener() {


            @Override
            public void onVideoComplete() {
                listener.onVideoComplete();
            }

            @Override
            public void onReward(Map<String, Object> map) {
                listener.onReward(map);
            }

            @Override
            public void onADClick() {
                listener.onAdClick();
            }

            @Override
            public void onADClose() {

                listener.onAdClosed();
            }

            @Override
            public void onADShow() {

            }

            @Override
            public void onADExpose() {
                listener.onExposure();
            }

            @Override
            public void onADLoad() {
                adLoaded = true;
                listener.onAdLoaded();
            }

            @Override
            public void onVideoCached() {
                videoCached = true;
                listener.onVideoCached();
            }

            @Override
            public void onError(AdError error) {
                AdError2 error2 = new AdError2(error.getErrorCode(),
                        error.getErrorMsg());
                listener.onLoadFailed(error2);
            }
        });

        this.rewardVideoAd.loadAD();
    }

    @Override
    public void destroyRewardVideo() {
    }

    @Override
    public void showRewardVideo(Activity activity) {
        // Testing adLoaded first also keeps rewardVideoAd from being dereferenced before any load,
        // while it is still null and the flag is false.
        if (!this.adLoaded) {
            listener.onShowFailed("广告正在加载中,请稍候再试");
        } else if (this.rewardVideoAd.hasShown()) {
            listener.onShowFailed("广告已经展示过，请再次请求广告后进行广告展示！");
        } else {
            // Shows only while elapsedRealtime is more than 1000 below the expire timestamp; with
            // an expire timestamp of 60000, a call at 58999 shows the ad and one at 59000 reports
            // it expired.
            long d = SystemClock.elapsedRealtime();
            if (d < this.rewardVideoAd.getExpireTimestamp() - 1000) {
                this.rewardVideoAd.showAD();
            } else {
                listener.onShowFailed("激励视频广告已过期，请再次请求广告后进行广告展示！");
            }
        }
    }
}
