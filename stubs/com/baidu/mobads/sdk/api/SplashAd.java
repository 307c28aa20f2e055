/*
 * Stand-in for the Baidu Mobads ad network SDK (com.baidu.mobads.sdk.api), which no registry
 * serves: only the members this app calls. It fills with a placeholder view reading "Ad" and the
 * slot id once BDAdConfig was initialised with an app id and the slot id is not empty; otherwise
 * it answers with the error callback. Every answer comes once, on the main thread.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

/** A placeholder splash: show puts it in the container, reports present and dismisses after 3 s. */
public class SplashAd {
    private final Context context;
    private final String adPlaceId;
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.canFill(adPlaceId)) {
                    listener.onADLoaded();
                } else {
                    listener.onAdFailed(StandIn.noFillReason(adPlaceId));
                }
            }
        });
    }

    public void show(ViewGroup container) {
        container.addView(StandIn.placeholder(context, adPlaceId));
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdPresent();
            }
        });
        StandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
            }
        }, 3000);
    }
}
