/*
 * Stand-in for the Baidu Mobads ad network SDK (com.baidu.mobads.sdk.api), which no registry
 * serves: only the members this app calls. It fills with a placeholder view reading "Ad" and the
 * slot id once BDAdConfig was initialised with an app id and the slot id is not empty; otherwise
 * it answers with the error callback. Every answer comes once, on the main thread.
 */
package com.baidu.mobads.sdk.api;

import android.view.View;

/** A placeholder feed ad of one slot. */
public class XAdNativeResponse implements NativeResponse {
    final String adPlaceId;
    private AdInteractionListener listener;

    XAdNativeResponse(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    @Override
    public void handleClick(View view) {
        if (listener != null) listener.onAdClick();
    }

    @Override
    public void registerViewForInteraction(View view, final AdInteractionListener listener) {
        this.listener = listener;
        StandIn.onShown(view, new Runnable() {
            @Override
            public void run() {
                listener.onADExposed();
            }
        });
    }
}
