/*
 * Adapts the GDT unified interstitial to the shared interstitial base, with a full-screen path
 * chosen by videoMode. loadInterstitial clears adReceived and builds a UnifiedInterstitialAD that
 * forwards receive, close, click, exposure and failure to the base listener. It then applies video
 * options and loads in either full-screen or normal form. showInterstitial checks videoMode the
 * same way, so it uses the show call that matches the load. isReady is true only after onADReceive
 * for the current load.
 */
package com.calledex.openad.gdt;

import android.app.Activity;
import android.text.TextUtils;

import com.calledex.openad.base.interstitial.InterstitialAd2;
import com.calledex.openad.model.AdError2;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class GdtInterstitialAd extends InterstitialAd2 {
    private UnifiedInterstitialAD interstitialAd;
    /**
     * Volatile, so a write from the SDK callback is visible to isReady on whichever thread calls
     * it.
     */
    private volatile boolean adReceived;

    @Override
    public boolean isReady() {
        // Ready only once onADReceive has fired for the current load.
        return interstitialAd != null && adReceived;
    }

    @Override
    public void loadInterstitial() {
        super.loadInterstitial();
        // Cleared before the new ad object is built, so isReady stays false for the whole load
        // even if a previous ad was ready.
        adReceived = false;
        interstitialAd = new UnifiedInterstitialAD(host.getActivity(), placementId,
                new UnifiedInterstitialADListener() {

                    @Override
                    public void onADReceive() {
                        adReceived = true;
                        listener.onAdLoaded();
                    }


                    @Override
                    public void onADClosed() {
                        listener.onAdClosed();
                    }


                    @Override
                    public void onADClicked() {
                        listener.onAdClick();
                    }

                    @Override
                    public void onADExposure() {
                        listener.onExposure();
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        listener.onLoadFailed(new AdError2(adError.getErrorCode(), adError.getErrorMsg()));
                    }

                    @Override
                    public void onADLeftApplication() {

                    }

                    @Override
                    public void onADOpened() {

                    }

                    @Override
                    public void onVideoCached() {

                    }
                });

        // configureVideo dereferences interstitialAd, so it has to follow the constructor; it runs
        // before either load call.
        configureVideo();

        // Only the exact string "1" selects the full-screen load; any other value, including null,
        // which TextUtils.equals accepts, takes the plain load.
        if (TextUtils.equals(videoMode, "1")) {
            interstitialAd.loadFullScreenAD();
        } else {
            interstitialAd.loadAD();
        }
    }

    private void configureVideo() {
        VideoOption vo = new VideoOption.Builder()
                .setAutoPlayMuted(false)
                .build();

        interstitialAd.setVideoOption(vo);
        interstitialAd.setVideoPlayPolicy(1);
    }


    @Override
    public void showInterstitial(Activity activity) {
        // Repeats the videoMode test from loadInterstitial, so a loadFullScreenAD load pairs with
        // showFullScreenAD and a plain load with show; changing videoMode between the two breaks
        // that pairing.
        if (TextUtils.equals(videoMode, "1")) {
            interstitialAd.showFullScreenAD(activity);
        } else {
            interstitialAd.show();
        }
    }

    @Override
    public void destroyInterstitial() {
        // Destroys and nulls the ad, so isReady returns false until the next load.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}
