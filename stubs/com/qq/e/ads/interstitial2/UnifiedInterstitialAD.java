/*
 * Stand-in for the Tencent GDT (Youlianghui) ad network SDK (com.qq.e), which no registry serves:
 * only the members this app calls. It fills with a placeholder reading "Ad" and the slot id once
 * GDTADManager was initialised with an app id and the slot id is not empty; otherwise it answers
 * with the error callback. Every answer comes once, on the main thread.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.StandIn;

/** A ready placeholder interstitial: show reports opened, exposure, then closed. */
public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean ready;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void loadAD() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.canFill(posId)) {
                    ready = true;
                    listener.onADReceive();
                } else {
                    listener.onNoAD(StandIn.noFill(posId));
                }
            }
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onADOpened();
                listener.onADExposure();
                listener.onADClosed();
            }
        });
    }

    public void showFullScreenAD(Activity activity) {
        show();
    }

    public void destroy() {
        ready = false;
    }
}
