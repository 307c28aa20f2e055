/*
 * Adapts the Baidu interstitial to the shared interstitial base. loadInterstitial creates an
 * InterstitialAd for placementId and wires its callbacks to the listener while tracking a text
 * status. It then starts either a screen-sized video-app load or a plain load, depending on
 * videoMode. showInterstitial displays the ad, and isReady defers to the SDK's own ready flag.
 */
package com.calledex.openad.baidu;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.InterstitialAd;
import com.baidu.mobads.sdk.api.InterstitialAdListener;
import com.calledex.openad.base.interstitial.InterstitialAd2;
import com.calledex.openad.model.AdError2;
import com.calledex.openad.util.ScreenUtil;

public class BaiduInterstitialAd extends InterstitialAd2 {
    private InterstitialAd interstitialAd;
    /**
     * Moves through idle, loading, loaded, impression, dismissed and failed; only the dismissed
     * value is read, to drop repeat dismiss callbacks.
     */
    private String adStatus = "idle";

    @Override
    public boolean isReady() {
        return interstitialAd != null && interstitialAd.isAdReady();
    }

    @Override
    public void loadInterstitial() {
        super.loadInterstitial();
        interstitialAd = new InterstitialAd(host.getActivity(), placementId);
        interstitialAd.setListener(new InterstitialAdListener() {

            @Override
            public void onAdReady() {
                adStatus = "loaded";
                listener.onAdLoaded();
            }

            @Override
            public void onAdPresent() {
                adStatus = "impression";
                listener.onExposure();
            }

            @Override
            public void onAdClick(InterstitialAd ad) {
                listener.onAdClick();
            }

            @Override
            public void onAdDismissed() {

                // A repeated onAdDismissed returns here, so onAdClosed reaches the listener once
                // until the status changes again, for example to loading on the next load.
                if (adStatus.equals("dismissed"))
                    return;

                adStatus = "dismissed";
                listener.onAdClosed();
            }

            @Override
            public void onAdFailed(String reason) {
                adStatus = "failed";
                listener.onLoadFailed(new AdError2("loadBdInterstitial failed: " + reason));
            }
        });

        // 设置视频使用的宽高
        if (TextUtils.equals(videoMode, "1")) {
            interstitialAd.loadAdForVideoApp(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
        } else {
            interstitialAd.loadAd();
        }
        // Setting loading after the load starts also clears a previous dismissed value, so the
        // next dismissal is reported.
        adStatus = "loading";
    }

    @Override
    public void destroyInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public void showInterstitial(Activity activity) {
        // Requires loadInterstitial to have run; interstitialAd is null before that and after
        // destroyInterstitial.
        interstitialAd.showAd();
    }
}
