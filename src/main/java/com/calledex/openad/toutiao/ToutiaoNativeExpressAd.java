/*
 * Loads one native feed express ad through TTAdSdk and connects it to the NativeAd listener and an
 * optional dialog listener. On load, destroy releases the previous ad, the first result is stored,
 * listeners are bound, render starts and onAdReceived fires at once. The rendered view reaches
 * showAdView later, only if rendering succeeds. Dislike handling is bound at load when the request
 * has an activity, and again whenever setDislikeListener supplies one. destroy runs the base
 * cleanup and then destroys the held ad.
 */
package com.calledex.openad.toutiao;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.calledex.openad.base.nativead.NativeAd;
import com.calledex.openad.base.nativead.NativeDialogListener;
import com.calledex.openad.model.AdError2;

import java.util.List;

/**
 * Describe:头条信息流广告
 */

public class ToutiaoNativeExpressAd extends NativeAd {
    /**
     * Created anew on each loadAd from the request's activity.
     */
    private TTAdNative adNative;
    /**
     * The latest loaded ad; bindDislikeCallback and destroy both act on this field.
     */
    private TTNativeExpressAd expressAd;

    @Override
    public void loadAd() {
        super.loadAd();
        adNative = TTAdSdk.getAdManager().createAdNative(adRequest.getActivity());
        // Placement comes from adConfig; express size comes from getAdSize, with index 0 as width
        // and index 1 as height.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(adConfig.getPlacement())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adRequest.getAdSize()[0], adRequest.getAdSize()[1])
                .setImageAcceptedSize(640, 320)
                .build();
        adNative.loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                AdError2 err = new AdError2(i, s);
                listener.onAdFailed(err);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result is reported as a no-fill failure.
                if (list == null || list.size() == 0) {
                    AdError2 err = new AdError2("touttiao no fill");
                    listener.onAdFailed(err);
                    return;
                }
                // Runs the full destroy, including the base cleanup, on the previous ad before the
                // new one is stored.
                destroy();
                expressAd = list.get(0);
                bindExpressListener(expressAd);
                expressAd.render();
                // Received is signalled right after render starts, whether or not rendering later
                // succeeds.
                listener.onAdReceived();
            }
        });
    }

    private void bindExpressListener(final TTNativeExpressAd expressAd) {
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                listener.onAdClick();
            }

            @Override
            public void onAdShow(View view, int i) {
                listener.onAdShow();
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                // Only a successful render puts the view on screen.
                showAdView(view);
            }
        });
        // With no activity here, dislike can still be bound later through setDislikeListener.
        if (adRequest.hasActivity()) {
            bindDislikeCallback(adRequest.getActivity());
        }
    }

    /**
     * Binds to the expressAd field, so it applies to whichever ad was loaded last.
     */
    private void bindDislikeCallback(Activity activity) {
        expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int i, String s,boolean b) {
                // A dislike choice closes the ad first, then notifies the dialog listener if one
                // is set.
                listener.onAdClose();
                if (dialogListener != null) {
                    dialogListener.onDislikeSelected();
                }
            }

            @Override
            public void onCancel() {
                // dialogListener can be null when only the load-time binding has run.
                if (dialogListener != null) {
                    dialogListener.onCancel();
                }
            }
        });
    }

    @Override
    public void setDislikeListener(Activity activity, NativeDialogListener dialogListener) {
        // The base call runs first, then the dislike callback is bound again with the activity
        // passed in.
        super.setDislikeListener(activity, dialogListener);
        bindDislikeCallback(activity);
    }

    @Override
    public void destroy() {
        // Base cleanup comes first, then the SDK ad is destroyed if one is held.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
        }
    }
}
