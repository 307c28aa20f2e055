/*
 * Loads a full-screen video interstitial through TTAdSdk and relays its events to the
 * InterstitialAd2 listener. loadAd builds an AdSlot whose image size is the screen size. When the
 * ad arrives it is stored in fullScreenAd, given an interaction listener, and reported with
 * onAdLoaded right away, without waiting for the cache callback. isLoaded is true once an ad is
 * stored, and show plays it in the given activity, so a successful load must come first. destroy
 * drops the reference.
 */
package com.calledex.openad.toutiao;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.calledex.openad.base.interstitial.InterstitialAd2;
import com.calledex.openad.model.AdError2;
import com.calledex.openad.util.AdLog;
import com.calledex.openad.util.ScreenUtil;

/**
 * Describe: 头条全屏广告
 */

public class ToutiaoFullScreenVideoAd extends InterstitialAd2 {
    private TTAdNative adNative;
    private TTFullScreenVideoAd fullScreenAd;

    /**
     * Becomes true in onFullScreenVideoAdLoad and false again after destroy.
     */
    @Override
    public boolean isLoaded() {
        return this.fullScreenAd != null;
    }

    @Override
    public void loadAd() {
        super.loadAd();
        this.adNative = TTAdSdk.getAdManager().createAdNative(this.adRequest.getActivity());
        // Uses placementId from the base class, and takes the image size from ScreenUtil's full
        // screen width and height.
        AdSlot adSlot = (new AdSlot.Builder()).setCodeId(this.placementId).setSupportDeepLink(true).setExpressViewAcceptedSize(300.0F, 300.0F).setImageAcceptedSize(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight()).setOrientation(1).build();
        this.adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            public void onError(int i, String s) {
                AdError2 error = new AdError2(i, s);
                ToutiaoFullScreenVideoAd.this.listener.onAdFailed(error);
            }

            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // Stored before the listener is attached, so isLoaded is already true when
                // onAdLoaded is sent.
                ToutiaoFullScreenVideoAd.this.fullScreenAd = ttFullScreenVideoAd;
                ToutiaoFullScreenVideoAd.this.fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    public void onAdClose() {
                        ToutiaoFullScreenVideoAd.this.listener.onAdClosed();
                    }

                    // Skips and completion are only logged and are not forwarded to the listener.
                    public void onSkippedVideo() {
                        AdLog.debug(ToutiaoFullScreenVideoAd.this.adRequest.getName() + "----TouVideoInterstitial onSkippedVideo");
                    }

                    public void onAdVideoBarClick() {
                        // A click on the video bar is reported as an ad click.
                        ToutiaoFullScreenVideoAd.this.listener.onAdClick();
                    }

                    public void onAdShow() {
                        ToutiaoFullScreenVideoAd.this.listener.onAdShow();
                        AdLog.debug(ToutiaoFullScreenVideoAd.this.adRequest.getName() + "----TouVideoInterstitial onAdShow");
                    }

                    public void onVideoComplete() {
                        AdLog.debug(ToutiaoFullScreenVideoAd.this.adRequest.getName() + "----TouVideoInterstitial onVideoComplete");
                    }
                });
                // Load is signalled here, at load time; the later cache callback only logs.
                ToutiaoFullScreenVideoAd.this.listener.onAdLoaded();
            }

            public void onFullScreenVideoCached() {
                AdLog.debug(ToutiaoFullScreenVideoAd.this.adRequest.getName() + "----TouVideoInterstitial onFullScreenVideoCached");
            }
        });
    }

    @Override
    public void destroy() {
        // Only drops the reference, so isLoaded returns false afterwards.
        this.fullScreenAd = null;
    }

    @Override
    public void show(Activity activity) {
        // Calls fullScreenAd directly, so isLoaded must be true first; it passes the custom scene
        // constant with a null scene name.
        this.fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, (String) null);
    }

}
