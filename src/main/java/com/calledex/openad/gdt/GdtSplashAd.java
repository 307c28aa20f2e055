/*
 * Fetches a GDT splash ad without showing it, then shows it in the host container once it has
 * loaded. loadSplash creates a SplashAD with the placement, a listener and the value 3500, then
 * calls fetchAdOnly. onADLoaded calls showSplash, which reports readiness, clears the container
 * and shows the ad there. Exposure reaches the listener as onAdShow and dismissal as onAdTimeOver.
 */
package com.calledex.openad.gdt;

import android.view.View;

import com.calledex.openad.base.splash.SplashAd2;
import com.calledex.openad.model.AdError2;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class GdtSplashAd extends SplashAd2 {

    private SplashAD splashAd;

    private void showSplash() {

        try {
            // Readiness is reported before the container check, so onAdReady fires even when there
            // is no container to show the ad in.
            listener.onAdReady(null);
            if (host.getContainer() == null)
                return;
            host.getContainer().setVisibility(View.VISIBLE);
            host.getContainer().removeAllViews();
            // Displays the ad obtained by fetchAdOnly into the cleared container; any exception
            // here becomes onLoadFailed.
            splashAd.showAd(host.getContainer());
        } catch (Exception e) {
            listener.onLoadFailed(new AdError2("gdt splash infalte failed:" + e.getMessage()));
        }

    }

    @Override
    public void loadSplash() {
        super.loadSplash();
        splashAd = new SplashAD(host.getActivity(), settings.getPlacement(), new SplashADListener() {

            @Override
            public void onADClicked() {
                listener.onAdClick();
            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onADExposure() {
                listener.onAdShow();
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADLoaded(long expireTimestamp) {

                showSplash();
            }

            @Override
            public void onADDismissed() {
                listener.onAdTimeOver();
            }

            @Override
            public void onNoAD(AdError error) {
                listener.onLoadFailed(new AdError2(error.getErrorCode(), error.getErrorMsg()));
            }
        }, 3500);
        splashAd.fetchAdOnly();
    }

}
