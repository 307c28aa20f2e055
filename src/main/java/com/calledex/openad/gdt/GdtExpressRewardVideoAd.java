/*
 * Adapts the GDT express reward video to the shared reward base. loadRewardVideo clears the loaded
 * flag and creates an ExpressRewardVideoAD, then starts the load. Its listener sets adLoaded and
 * videoCached and forwards reward, close, exposure, click, completion and error to the base
 * listener. showRewardVideo refuses to show before onAdLoaded. After that it asks the SDK for
 * validity and reports an expired or already-shown ad as a show failure instead of displaying it.
 */
package com.calledex.openad.gdt;

import android.app.Activity;

import com.calledex.openad.base.reward.RewardAd;
import com.calledex.openad.model.AdError2;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.Map;

public class GdtExpressRewardVideoAd extends RewardAd {

    private ExpressRewardVideoAD expressRewardVideoAd;

    /**
     * Reset at the start of each load and set by onAdLoaded; showRewardVideo shows nothing while
     * it is false.
     */
    private boolean adLoaded;
    private boolean videoCached;

    @Override
    public void loadRewardVideo() {
        super.loadRewardVideo();
        adLoaded = false;
        expressRewardVideoAd = new ExpressRewardVideoAD(host.getActivity(), placementId, new ExpressRewardVideoAdListener() {
            @Override
            public void onReward(Map<String, Object> map) {
                // The SDK's reward map is forwarded unchanged.
                listener.onReward(map);
            }

            @Override
            public void onAdLoaded() {
                adLoaded = true;
                listener.onAdLoaded();
            }

            @Override
            public void onVideoCached() {
                videoCached = true;
                listener.onVideoCached();
            }

            @Override
            public void onClose() {
                listener.onAdClosed();
            }



            @Override
            public void onExpose() {
                listener.onExposure();
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onClick() {
                listener.onAdClick();
            }

            @Override
            public void onVideoComplete() {
                listener.onVideoComplete();
            }

            @Override
            public void onError(AdError error) {
                AdError2 error2 = new AdError2(error.getErrorCode(), error.getErrorMsg());
                listener.onLoadFailed(error2);
            }
        });
        expressRewardVideoAd.loadAD();
    }

    @Override
    public void destroyRewardVideo() {
    }

    @Override
    public void showRewardVideo(Activity activity) {

        if (isAdLoaded()) {
            // An ad that reports OVERDUE or SHOWED ends in onShowFailed with a matching message;
            // any other validity value lets showAD run with the caller's activity.
            VideoAdValidity validity = expressRewardVideoAd.checkValidity();
            if (validity == VideoAdValidity.OVERDUE) {
                listener.onShowFailed("激励视频广告已过期，请再次请求广告后进行广告展示！");
            } else if (validity == VideoAdValidity.SHOWED) {
                listener.onShowFailed("广告已经展示过，请再次请求广告后进行广告展示！");
            } else {
                expressRewardVideoAd.showAD(activity);
            }
        } else {
            // Before onAdLoaded, including while a new load is pending, the request is refused
            // with a still-loading message.
            listener.onShowFailed("广告正在加载中,请稍候再试");
        }
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }
}
