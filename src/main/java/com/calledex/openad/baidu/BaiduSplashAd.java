/*
 * Loads a Baidu splash ad and shows it as soon as it has loaded. loadSplash builds request extras,
 * creates the SplashAd with a listener that maps its events onto the splash listener, and starts
 * the load. onADLoaded calls showSplash, which reports readiness, clears the host container and
 * shows the ad in it. Any exception while showing becomes a load failure.
 */
package com.calledex.openad.baidu;

import android.view.View;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.calledex.openad.base.splash.SplashAd2;
import com.calledex.openad.model.AdError2;

public class BaiduSplashAd extends SplashAd2 {

    private SplashAd splashAd;

    private void showSplash() {

        try {
            // Readiness is reported before the container check, so the listener gets onAdReady
            // even when there is no container and nothing is shown.
            listener.onAdReady(null);
            if (host.getContainer() == null)
                return;
            host.getContainer().setVisibility(View.VISIBLE);
            // Clearing old children leaves the splash as the only content of the container.
            host.getContainer().removeAllViews();
            splashAd.show(host.getContainer());
        } catch (Exception e) {
            listener.onLoadFailed(new AdError2("gdt splash infalte failed:" + e.getMessage()));
        }

    }

    @Override
    public void loadSplash() {
        super.loadSplash();

        RequestParameters.Builder builder = new RequestParameters.Builder();
        builder.addExtra("timeout", "3000");
        builder.addExtra("displayDownloadInfo", "true");

        splashAd = new SplashAd(host.getActivity(), settings.getPlacement(), builder.build(), new SplashInteractionListener() {
            @Override
            public void onAdFailed(String reason) {
                listener.onLoadFailed(new AdError2("loadBdSplash failed: " + reason));
            }

            @Override
            public void onADLoaded() {
                showSplash();
            }

            @Override
            public void onAdPresent() {
                listener.onAdShow();
            }

            @Override
            public void onAdClick() {
                listener.onAdClick();
            }

            // Dismissal reaches the listener as onAdTimeOver, and closing the landing page reaches
            // it as onAdSkip.
            @Override
            public void onAdDismissed() {
                listener.onAdTimeOver();
            }

            @Override
            public void onLpClosed() {
                listener.onAdSkip();
            }
        });
        splashAd.load();
    }

}
