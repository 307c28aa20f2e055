/*
 * Stand-in for the Baidu Mobads ad network SDK (com.baidu.mobads.sdk.api), which no registry
 * serves: only the members this app calls. It fills with a placeholder view reading "Ad" and the
 * slot id once BDAdConfig was initialised with an app id and the slot id is not empty; otherwise
 * it answers with the error callback. Every answer comes once, on the main thread.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

import org.json.JSONObject;

/** Banner view: the request starts when the listener is set. */
public class AdView extends FrameLayout {
    private final String adPlaceId;

    public AdView(Context context, String adPlaceId) {
        super(context);
        this.adPlaceId = adPlaceId;
    }

    public void setListener(final AdViewListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.canFill(adPlaceId)) {
                    listener.onAdFailed(StandIn.noFillReason(adPlaceId));
                    return;
                }
                addView(StandIn.placeholder(getContext(), adPlaceId));
                listener.onAdReady(AdView.this);
                StandIn.onShown(AdView.this, new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdShow(new JSONObject());
                    }
                });
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
