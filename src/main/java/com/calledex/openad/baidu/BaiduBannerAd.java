/*
 * Wraps the Baidu banner view behind the shared banner base. loadBanner creates an AdView for the
 * configured placement and forwards its ready, show, click and failure callbacks to the base
 * listener. If the host has a container, the view is added to it before any ad arrives, and it is
 * pulled back out on failure. destroyBanner releases the view.
 */
package com.calledex.openad.baidu;

import com.baidu.mobads.sdk.api.AdView;
import com.baidu.mobads.sdk.api.AdViewListener;
import com.calledex.openad.base.banner.BannerAd;
import com.calledex.openad.model.AdError2;

import org.json.JSONObject;

public class BaiduBannerAd extends BannerAd {
    /**
     * Holds the view from the latest loadBanner call; each new call replaces it.
     */
    private AdView adView;

    @Override
    public void loadBanner() {
        super.loadBanner();

        adView = new AdView(host.getActivity(), settings.getPlacement());
        adView.setListener(new AdViewListener() {
            @Override
            public void onAdReady(AdView adView) {
                listener.onAdLoaded();
            }

            @Override
            public void onAdShow(JSONObject info) {
                listener.onExposure();
            }

            @Override
            public void onAdClick(JSONObject info) {
                listener.onAdClicked();
            }

            @Override
            public void onAdFailed(String reason) {
                // Failure is reported first, and the view is then removed only when the host has a
                // container.
                listener.onLoadFailed(new AdError2("loadBaiduBanner error: " + reason));
                if (host.getContainer() != null)
                    host.getContainer().removeView(adView);
            }

            @Override
            public void onAdClose(JSONObject info) {
            }

            @Override
            public void onAdSwitch() {
            }
        });

        // The view goes in before onAdReady, so the container holds an empty view until an ad is
        // ready; with no container nothing is attached here.
        if (host.getContainer() != null)
            host.getContainer().addView(adView);
    }

    @Override
    public void destroyBanner() {
        // Guards against destroyBanner running before loadBanner, while the view is still null.
        if(adView != null){
            adView.destroy();
        }
    }
}
