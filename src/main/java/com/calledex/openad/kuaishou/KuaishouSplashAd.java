/*
 * Loads a Kuaishou splash-screen ad and shows it as a view attached to this splash slot. load
 * resolves the position id from the adConfig placement and requests the ad. The SDK callback
 * stores the ad in splashAd and at once calls showSplashAd, which builds the ad view with an
 * interaction listener and passes it to attachView. No separate loaded event is sent; the listener
 * hears only the click, show, skip, end and error events.
 */
package com.calledex.openad.kuaishou;

import android.view.View;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import com.calledex.openad.model.AdError2;
import com.calledex.openad.base.splash.SplashAd2;

public class KuaishouSplashAd extends SplashAd2 {

    /**
     * Holds the most recently loaded splash ad.
     */
    private KsSplashScreenAd splashAd;

    @Override
    public void load() {
        super.load();
        long posId = AdUtil.parsePosId(adConfig.getPlacement());
        // A position id of 0 aborts the load with a failure instead of calling the SDK.
        if (posId == 0) {
            listener.onAdLoadFailed(new AdError2("loadKsSplash failed: posId error--"));
            return;
        }
        KsScene scene = new KsScene.Builder(posId).build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String s) {
                listener.onAdLoadFailed(new AdError2(i, "loadKsSplash failed: " + s));
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                splashAd = ksSplashScreenAd;
                // Display starts inside the load callback itself, so the ad appears as soon as it
                // arrives.
                showSplashAd(ksSplashScreenAd);
            }

            @Override
            public void onRequestResult(int i) {

            }
        });
    }

    private void showSplashAd(KsSplashScreenAd ksSplashScreenAd) {
        View view = ksSplashScreenAd.getView(adContext.getContext(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                listener.onAdClick();
            }

            @Override
            public void onAdShowEnd() {
                // The end of a normal display is reported as time over; a user skip is reported
                // separately through onAdSkip.
                listener.onAdTimeOver();
            }

            @Override
            public void onAdShowError(int i, String s) {
                // The SDK's error code and message are not forwarded to the listener.
                listener.onAdShowFailed();
            }

            @Override
            public void onAdShowStart() {
                listener.onAdShow();
            }

            @Override
            public void onSkippedAd() {
                listener.onAdSkip();
            }
        });
        attachView(view);
    }
}
