/*
 * Stand-in for the Kuaishou ad network SDK (com.kwad.sdk.api), which no registry serves: only the
 * members this app calls. It fills with a placeholder reading "Ad" and the position id once
 * KsAdSDK was initialised with an app id and the position id is set (not 0); otherwise it answers
 * with the error callback. Every answer comes once, on the main thread.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/** A placeholder feed ad; its view reports show when it is on screen. */
public class KsFeedAd {
    private final long posId;
    private AdInteractionListener listener;

    KsFeedAd(long posId) {
        this.posId = posId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        View view = StandIn.placeholder(context, posId);
        StandIn.onShown(view, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdShow();
            }
        });
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }
}
