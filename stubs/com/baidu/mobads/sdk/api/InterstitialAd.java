/*
 * Stand-in for the Baidu Mobads ad network SDK (com.baidu.mobads.sdk.api), which no registry
 * serves: only the members this app calls. It fills with a placeholder view reading "Ad" and the
 * slot id once BDAdConfig was initialised with an app id and the slot id is not empty; otherwise
 * it answers with the error callback. Every answer comes once, on the main thread.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

/** A ready placeholder interstitial: showAd reports present, then dismissed. */
public class InterstitialAd {
    private final String adPlaceId;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void loadAd() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.canFill(adPlaceId)) {
                    ready = true;
                    listener.onAdReady();
                } else {
                    listener.onAdFailed(StandIn.noFillReason(adPlaceId));
                }
            }
        });
    }

    public void loadAdForVideoApp(int width, int height) {
        loadAd();
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdPresent();
                listener.onAdDismissed();
            }
        });
    }

    public void destroy() {
        ready = false;
    }
}
