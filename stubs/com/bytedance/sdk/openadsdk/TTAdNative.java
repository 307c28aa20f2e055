/*
 * Stand-in for the Pangle (Toutiao/Chuanshanjia) ad network SDK (com.bytedance.sdk.openadsdk),
 * which no registry serves: only the members this app calls. It fills with a placeholder reading
 * "Ad" and the code id once TTAdSdk was initialised with an app id and the code id is not empty;
 * otherwise it answers with the error callback. Every answer comes once, on the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Loads placeholder ads; each load answers once on the main thread. */
public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    private void loadExpress(final AdSlot slot, final NativeExpressAdListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.canFill(slot.getCodeId())) {
                    listener.onError(StandIn.noFillCode(), StandIn.noFillReason(slot.getCodeId()));
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                    ads.add(new TTNativeExpressAd(context, slot.getCodeId()));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    /**
     * This stub never calls onFullScreenVideoCached. The real SDK calls it after
     * onFullScreenVideoAdLoad, once the video is cached, so code that waits for it before showing
     * the ad never proceeds here.
     */
    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.canFill(slot.getCodeId())) {
                    listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                } else {
                    listener.onError(StandIn.noFillCode(), StandIn.noFillReason(slot.getCodeId()));
                }
            }
        });
    }

    /**
     * As with the full-screen load, onRewardVideoCached is never called here, unlike in the real
     * SDK, where it follows onRewardVideoAdLoad once the video is cached.
     */
    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.canFill(slot.getCodeId())) {
                    listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                } else {
                    listener.onError(StandIn.noFillCode(), StandIn.noFillReason(slot.getCodeId()));
                }
            }
        });
    }

    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.canFill(slot.getCodeId())) {
                    listener.onSplashAdLoad(new TTSplashAd(context, slot.getCodeId()));
                } else {
                    listener.onError(StandIn.noFillCode(), StandIn.noFillReason(slot.getCodeId()));
                }
            }
        });
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
