/*
 * Wraps a Kuaishou interstitial ad. load resets the ready flag and resolves the position id. A
 * non-empty SDK result is stored, sets ready and triggers onAdLoaded. isReady needs both the
 * stored ad and the flag, so starting a new load makes the ad unready until its callback arrives.
 * show builds a play config with sound enabled, installs a listener forwarding click, show and
 * page dismiss, and displays the ad.
 */
package com.calledex.openad.kuaishou;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import com.calledex.openad.model.AdError2;
import com.calledex.openad.base.interstitial.InterstitialAd2;

import java.util.List;

public class KuaishouInterstitialAd extends InterstitialAd2 {

    private KsInterstitialAd interstitialAd;
    /**
     * Cleared at the start of every load and set only when a load returns an ad, so isReady stays
     * false while a request is pending or after it fails, even if interstitialAd still holds an
     * older ad.
     */
    private boolean ready = false;

    @Override
    public boolean isReady() {
        return interstitialAd != null && ready;
    }

    @Override
    public void load() {
        super.load();
        // Reset before the position id check so that an early failure also leaves the ad unready.
        ready = false;
        long posId = AdUtil.parsePosId(placement);
        if (posId == 0) {
            listener.onAdLoadFailed(new AdError2("load KuaishouNative failed: posId error--"));
            return;
        }
        KsScene scene = new KsScene.Builder(posId).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int i, String s) {
                // The SDK error code is passed through unchanged, and its message is prefixed to
                // identify the interstitial source.
                listener.onAdLoadFailed(new AdError2(i, "kuaishou interstitial load error: " + s));
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                if (list != null && list.size() > 0) {
                    interstitialAd = list.get(0);
                    ready = true;
                    listener.onAdLoaded();
                } else {
                    listener.onAdLoadFailed(new AdError2("kuaishou interstitial load error: no ad"));
                }
            }

            @Override
            public void onRequestResult(int i) {

            }
        });
    }

    @Override
    public void show(Activity activity) {
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().videoSoundEnable(true).build();
        // show checks only that an ad object exists, not the ready flag, so a previously loaded ad
        // can still be shown while a reload is pending.
        if (interstitialAd != null) {
            interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    listener.onAdClick();
                }

                @Override
                public void onAdShow() {
                    listener.onAdShow();
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onPageDismiss() {
                    listener.onAdClosed();
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                }

                @Override
                public void onVideoPlayEnd() {
                }

                @Override
                public void onVideoPlayStart() {
                }

                @Override
                public void onSkippedAd() {
                }
            });
            interstitialAd.showInterstitialAd(activity, config);
        }
    }

    @Override
    public void destroy() {
        // Nothing to release
    }
}
