/*
 * Loads one express banner through the TTAdSdk ad manager and forwards its events to the base
 * class's listener. loadAd builds an AdSlot from the placement and the request's ad size and asks
 * the SDK for a banner. The first ad returned goes into expressAd, gets interaction and dislike
 * callbacks, and is then rendered. onAdLoaded fires and the view reaches showAdView only when
 * rendering succeeds, so an ad that is fetched but fails to render is reported through onAdFailed.
 * destroy releases the held ad.
 */
package com.calledex.openad.toutiao;

import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.calledex.openad.base.banner.BannerAd;
import com.calledex.openad.model.AdError2;

import java.util.List;

/**
 * Describe:头条横幅广告
 */

public class ToutiaoBannerAd extends BannerAd {
    /**
     * Created anew on each loadAd from the request's activity.
     */
    private TTAdNative adNative;
    /**
     * Holds the first ad of the latest successful load and is released by destroy.
     */
    private TTNativeExpressAd expressAd;

    @Override
    public void loadAd() {
        // The base class's load step runs before the request is built.
        super.loadAd();
        // Express size comes from getAdSize, with index 0 as width and index 1 as height; exactly
        // one ad is requested.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(adConfig.getPlacement())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adRequest.getAdSize()[0], adRequest.getAdSize()[1])
                .setImageAcceptedSize(640, 100)
                .build();
        adNative = TTAdSdk.getAdManager().createAdNative(adRequest.getActivity());
        adNative.loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                AdError2 err = new AdError2(i, s);
                // The SDK's error code and message are wrapped unchanged.
                listener.onAdFailed(err);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result is reported as a load failure.
                if (list == null || list.size() == 0) {
                    listener.onAdFailed(new AdError2("toutiao banner load error: no ad"));
                    return;
                }
                expressAd = list.get(0);
                // 30 * 1000 = 30000 milliseconds, so the banner rotates every 30 seconds.
                expressAd.setSlideIntervalTime(30 * 1000);
                // Callbacks are bound before render because render reports its outcome through
                // them.
                bindExpressListener(expressAd);
                expressAd.render();
            }
        });
    }

    /**
     * Maps SDK clicks, shows and render results onto the listener, then attaches the dislike
     * dialog to the same ad.
     */
    private void bindExpressListener(final TTNativeExpressAd expressAd) {
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                listener.onAdClicked();
            }

            @Override
            public void onAdShow(View view, int i) {
                listener.onAdShow();
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                AdError2 err = new AdError2(i, s);
                listener.onAdFailed(err);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // This is the only place load success is reported, after rendering, and the
                // rendered view is then handed to showAdView.
                listener.onAdLoaded();
                showAdView(view);
            }
        });
        bindDislikeCallback(expressAd);
    }

    @Override
    public void destroy() {
        // expressAd is null until a load succeeds, so calling destroy earlier does nothing.
        if (expressAd != null)
            expressAd.destroy();
    }

    /**
     * The dislike dialog is tied to the request's activity.
     */
    private void bindDislikeCallback(TTNativeExpressAd expressAd) {
        expressAd.setDislikeCallback(adRequest.getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int i, String s,boolean b) {
                // A dislike choice first reports the chosen index and text, then treats the ad as
                // closed.
                listener.onDislikeSelected(i, s);
                listener.onAdClose();
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
