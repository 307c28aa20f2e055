/*
 * Wraps a Kuaishou full-screen video ad as an interstitial. load resolves the position id from
 * placement, requests the ad, keeps the first result in fullScreenAd and signals onAdLoaded.
 * isReady and show both require that ad to exist and to report isAdEnable. show installs an
 * interaction listener that maps click, page dismiss and video start onto the shared listener,
 * then displays the ad in the given activity. show has no effect until a load has succeeded.
 */
package com.calledex.openad.kuaishou;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import com.calledex.openad.model.AdError2;
import com.calledex.openad.base.interstitial.InterstitialAd2;

import java.util.List;

public class KuaishouFullScreenAd extends InterstitialAd2 {

    /**
     * Set only by a successful load callback and null until then; a later failed load does not
     * clear it, so an earlier ad stays in place.
     */
    private KsFullScreenVideoAd fullScreenAd;

    @Override
    public boolean isReady() {
        return fullScreenAd != null && fullScreenAd.isAdEnable();
    }

    @Override
    public void load() {
        super.load();
        long posId = AdUtil.parsePosId(placement);
        // A position id of 0 aborts the load with a failure before any SDK request is made.
        if (posId == 0) {
            listener.onAdLoadFailed(new AdError2("KuaishouVideoInter failed: posId error--"));
            return;
        }
        KsScene scene = new KsScene.Builder(posId).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                listener.onAdLoadFailed(new AdError2(i, s));
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                // Only the first ad in the list is kept; a null or empty list is reported as a
                // load failure.
                if (list != null && list.size() > 0) {
                    fullScreenAd = list.get(0);
                    listener.onAdLoaded();
                } else {
                    listener.onAdLoadFailed(new AdError2("KuaishouVideoInter load error----"));
                }
            }

            @Override
            public void onRequestResult(int i) {

            }
        });
    }

    @Override
    public void show(Activity activity) {
        // When there is no usable ad, show returns without calling the listener at all.
        if (fullScreenAd != null && fullScreenAd.isAdEnable()) {
            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    listener.onAdClick();
                }

                @Override
                public void onPageDismiss() {
                    // The close is reported on page dismissal, not on video end or skip, which are
                    // both ignored.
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
                    // The ad counts as shown once video playback starts.
                    listener.onAdShow();
                }

                @Override
                public void onSkippedVideo() {
                }
            });
            // No play configuration is passed, unlike the interstitial and reward ads, which build
            // one with sound enabled.
            fullScreenAd.showFullScreenVideoAd(activity, null);
        }
    }

    @Override
    public void destroy() {
        // Nothing to release
    }
}
