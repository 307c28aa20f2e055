/*
 * Loads one Baidu feed ad and renders it into a FeedNativeView handed to the shared native base.
 * loadNativeAd asks a BaiduNativeManager for feed ads. On a non-empty result it reports receipt
 * and passes only the first response to renderFeedAd. renderFeedAd binds that response to a fresh
 * view, attaches the view, and registers it so exposure and click events reach the base listener.
 * Both failure callbacks and an empty or null list end in onLoadFailed.
 */
package com.calledex.openad.baidu;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.FeedNativeView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.calledex.openad.base.nativead.NativeAd;
import com.calledex.openad.model.AdError2;
import com.calledex.openad.util.AdLog;

import java.util.List;

public class BaiduFeedAd extends NativeAd {

    /**
     * Kept from the latest load; destroyNativeAd clears it.
     */
    private BaiduNativeManager baiduNativeManager;

    private void renderFeedAd(final NativeResponse response) {
        final FeedNativeView feedView = new FeedNativeView(host.getActivity());
        // Detaches the view from any existing parent before attaching it, since an Android view
        // can have only one parent.
        if (feedView.getParent() != null) {
            ((ViewGroup) feedView.getParent()).removeView(feedView);
        }
        // The cast requires each response from this loader to be an XAdNativeResponse; any other
        // type throws ClassCastException here.
        feedView.setAdData((XAdNativeResponse) response);
        attachNativeView(feedView);
        // Taps on the view go to the response's handleClick so the SDK processes the click; the
        // report to the listener comes back through onAdClick below.
        feedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                response.handleClick(feedView);
            }
        });
        // Registration lets the SDK track exposure and clicks on this view; an exposure failure is
        // only logged, never reported to the listener.
        response.registerViewForInteraction(feedView, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposureFailed(int code) {
                AdLog.log("Baidu Feed onADExposureFailed " + code);
            }

            @Override
            public void onADExposed() {
                listener.onExposure();
            }

            @Override
            public void onADStatusChanged() {

            }

            @Override
            public void onAdClick() {
                listener.onAdClick();
            }

            @Override
            public void onAdUnionClick() {

            }
        });
    }

    @Override
    public void loadNativeAd() {
        super.loadNativeAd();
        baiduNativeManager = new BaiduNativeManager(host.getActivity(), settings.getPlacement());
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(3)
                .build();
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int code, String message) {
                listener.onLoadFailed(new AdError2(code, message));
            }

            @Override
            public void onNativeLoad(List<NativeResponse> responses) {
                // Only the first response is used and the rest are ignored; onAdReceived fires
                // before rendering, so the listener hears of receipt before the view is attached.
                if (responses != null && !responses.isEmpty()) {
                    listener.onAdReceived();
                    renderFeedAd(responses.get(0));
                } else {
                    listener.onLoadFailed(new AdError2("loadBdNativeFail: response is empty"));
                }
            }

            @Override
            public void onNoAd(int code, String message) {
                listener.onLoadFailed(new AdError2(code, message));
            }

            @Override
            public void onVideoDownloadFailed() {

            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            // Closing the landing page is what reaches the listener as onAdClose.
            @Override
            public void onLpClosed() {
                listener.onAdClose();
            }
        });
    }

    @Override
    public void destroyNativeAd() {
        super.destroyNativeAd();
        // The manager reference is only dropped, after the base cleanup has run.
        if (baiduNativeManager != null) {
            baiduNativeManager = null;
        }
    }
}
