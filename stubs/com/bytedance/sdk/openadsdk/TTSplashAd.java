/*
 * Stand-in for the Pangle (Toutiao/Chuanshanjia) ad network SDK (com.bytedance.sdk.openadsdk),
 * which no registry serves: only the members this app calls. It fills with a placeholder reading
 * "Ad" and the code id once TTAdSdk was initialised with an app id and the code id is not empty;
 * otherwise it answers with the error callback. Every answer comes once, on the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

/** A placeholder splash view: reports show when on screen and time over 3 s later. */
public class TTSplashAd {
    private final View view;
    private AdInteractionListener listener;

    TTSplashAd(Context context, String codeId) {
        view = StandIn.placeholder(context, codeId);
        StandIn.onShown(view, new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onAdShow(view, 1);
                StandIn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdTimeOver();
                    }
                }, 3000);
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
