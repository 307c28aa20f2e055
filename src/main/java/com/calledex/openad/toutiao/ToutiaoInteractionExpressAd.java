/*
 * Loads an express interstitial through TTAdSdk and relays its events to the InterstitialAd2
 * listener. loadAd requests one ad sized by the request. The first result replaces any earlier ad,
 * which is destroyed, then gets its interaction listener and is rendered. onAdLoaded fires only
 * when rendering succeeds, but isLoaded already returns true once the ad is stored. show displays
 * the held ad over the given activity, and destroy releases and clears it.
 */
package com.calledex.openad.toutiao;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.calledex.openad.base.interstitial.InterstitialAd2;
import com.calledex.openad.model.AdError2;

import java.util.List;

/**
 * Describe:头条插屏广告
 */

public class ToutiaoInteractionExpressAd extends InterstitialAd2 {
    private TTAdNative adNative;
    private TTNativeExpressAd expressAd;

    @Override
    public boolean isLoaded() {
        // True from the moment onNativeExpressAdLoad stores an ad, even before render finishes,
        // until destroy.
        return this.expressAd != null;
    }

    @Override
    public void loadAd() {
        super.loadAd();
        this.adNative = TTAdSdk.getAdManager().createAdNative(this.adRequest.getActivity());
        // getAdSize values are cast to float, with index 0 as width and index 1 as height.
        AdSlot adSlot = (new AdSlot.Builder()).setCodeId(this.placementId).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize((float) this.adRequest.getAdSize()[0], (float) this.adRequest.getAdSize()[1]).setImageAcceptedSize(640, 320).build();
        this.adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            public void onError(int i, String s) {
                ToutiaoInteractionExpressAd.this.listener.onAdFailed(new AdError2(i, s));
            }

            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list is treated as no fill.
                if (list != null && list.size() != 0) {
                    // An ad still held from a previous load is destroyed before being replaced, so
                    // only one SDK ad is kept.
                    if (ToutiaoInteractionExpressAd.this.expressAd != null) {
                        ToutiaoInteractionExpressAd.this.expressAd.destroy();
                    }
                    ToutiaoInteractionExpressAd.this.expressAd = list.get(0);
                    // Bound before render so the render outcome reaches the listener.
                    ToutiaoInteractionExpressAd.this.bindInteractionListener(ToutiaoInteractionExpressAd.this.expressAd);
                    ToutiaoInteractionExpressAd.this.expressAd.render();
                } else {
                    ToutiaoInteractionExpressAd.this.listener.onAdFailed(new AdError2("toutiao interaction load error: no ad"));
                }
            }
        });
    }

    @Override
    public void destroy() {
        // The null guard makes repeated destroy calls harmless, and clearing the field makes
        // isLoaded return false.
        if (this.expressAd != null) {
            this.expressAd.destroy();
            this.expressAd = null;
        }
    }

    @Override
    public void show(Activity activity) {
        // Requires a stored ad, that is, isLoaded must be true.
        this.expressAd.showInteractionExpressAd(activity);
    }

    private void bindInteractionListener(final TTNativeExpressAd expressAd) {
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            public void onAdDismiss() {
                ToutiaoInteractionExpressAd.this.listener.onAdClosed();
            }

            public void onAdClicked(View view, int type) {
                ToutiaoInteractionExpressAd.this.listener.onAdClick();
            }

            public void onAdShow(View view, int type) {
                ToutiaoInteractionExpressAd.this.listener.onAdShow();
            }

            public void onRenderFail(View view, String msg, int code) {
                // The SDK message is prefixed with no separator; for example, "timeout" becomes
                // "onRenderFailtimeout".
                ToutiaoInteractionExpressAd.this.listener.onAdFailed(new AdError2(code, "onRenderFail" + msg));
            }

            // Only a successful render counts as loaded.
            public void onRenderSuccess(View view, float v, float v1) {
                ToutiaoInteractionExpressAd.this.listener.onAdLoaded();
            }
        });
    }
}
