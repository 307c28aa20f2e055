/*
 * Stand-in for the Pangle (Toutiao/Chuanshanjia) ad network SDK (com.bytedance.sdk.openadsdk),
 * which no registry serves: only the members this app calls. It fills with a placeholder reading
 * "Ad" and the code id once TTAdSdk was initialised with an app id and the code id is not empty;
 * otherwise it answers with the error callback. Every answer comes once, on the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** A ready placeholder full-screen video: show reports show, completion, then close. */
public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        if (shown) {
            return;
        }
        shown = true;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onAdShow();
                listener.onVideoComplete();
                listener.onAdClose();
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
