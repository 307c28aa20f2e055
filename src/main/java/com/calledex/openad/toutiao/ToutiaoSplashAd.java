/*
 * Loads an open-screen splash ad through TTAdSdk and forwards its outcome to the SplashAd2
 * listener. loadAd requests a slot whose image size follows the request. On load, the SDK's splash
 * view goes straight to showAdView, and an interaction listener is then attached for click, show,
 * skip and time-over events. SDK errors and SDK timeouts both surface as onAdFailed, the timeout
 * with a fixed message and no code.
 */
package com.calledex.openad.toutiao;

import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.calledex.openad.base.splash.SplashAd2;
import com.calledex.openad.model.AdError2;
import com.calledex.openad.util.AdLog;

/**
 * Describe:头条开屏广告
 */

public class ToutiaoSplashAd extends SplashAd2 {
    /**
     * Created anew on each loadAd from the request's activity.
     */
    private TTAdNative adNative;
    private TTSplashAd splashAd;
    @Override
    public void loadAd() {
        super.loadAd();
        adNative = TTAdSdk.getAdManager().createAdNative(adRequest.getActivity());
        // Sets only the placement, image size, deep link and orientation, with no express size or
        // ad count.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(adConfig.getPlacement())
                .setImageAcceptedSize(adRequest.getAdSize()[0], adRequest.getAdSize()[1])
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();
        adNative.loadSplashAd(slot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                // Logs the SDK code and message before wrapping them.
                AdLog.debug("toutiao splash onError:"+i +";str:"+s);
                AdError2 err = new AdError2(i, s);
                listener.onAdFailed(err);
            }

            @Override
            public void onTimeout() {
                AdLog.debug("toutiao splash onTimeout ");
                // A timeout carries no code, so a message-only error is built.
                AdError2 err = new AdError2("toutiao splash timeout");
                listener.onAdFailed(err);
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                splashAd = ttSplashAd;
                // The view is shown as soon as the ad arrives, and no onAdLoaded is sent on this
                // path.
                showAdView(ttSplashAd.getSplashView());
                // Attached after the view is handed over, forwarding each SDK event to the
                // matching listener method.
                splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        listener.onAdClick();
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        listener.onAdShow();
                    }

                    @Override
                    public void onAdSkip() {
                        listener.onAdSkip();
                    }

                    @Override
                    public void onAdTimeOver() {
                        listener.onAdTimeOver();
                    }
                });
            }
        });
    }
}
