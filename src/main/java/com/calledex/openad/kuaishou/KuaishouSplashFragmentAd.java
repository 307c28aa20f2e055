/*
 * Loads a Kuaishou splash-screen ad and exposes it as a Fragment instead of a view. load resolves
 * the position id and requests the ad. On success, showFragment asks the SDK for a fragment wired
 * to an interaction listener, stores it and notifies the listener through onFragmentReady. The
 * host then gets the fragment through getFragment and places it itself. Fragment events map onto
 * the same listener methods as the view-based splash.
 */
package com.calledex.openad.kuaishou;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import com.calledex.openad.model.AdError2;
import com.calledex.openad.base.splash.SplashAd2;
import com.calledex.openad.util.AdLog;

public class KuaishouSplashFragmentAd extends SplashAd2 {

    /**
     * Null until the load callback builds it, so getFragment returns null before then.
     */
    private Fragment fragment;

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void load() {
        super.load();
        long posId = AdUtil.parsePosId(adConfig.getPlacement());
        // A position id of 0 aborts the load with a failure, and no fragment is created.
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
                AdLog.log("onADLoaded");
                showFragment(ksSplashScreenAd);
            }

            @Override
            public void onRequestResult(int i) {

            }
        });
    }

    private void showFragment(KsSplashScreenAd ksSplashScreenAd) {
        // The fragment is stored before onFragmentReady fires, so a host that calls getFragment
        // from inside that callback receives it.
        fragment = ksSplashScreenAd.getFragment(new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                listener.onAdClick();
            }

            @Override
            public void onAdShowEnd() {
                AdLog.log("onADLoaded");
                listener.onAdTimeOver();
            }

            @Override
            public void onAdShowError(int i, String s) {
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
        // onFragmentReady receives null instead of the fragment, so the host has to read it
        // through getFragment.
        listener.onFragmentReady(null);
    }
}
