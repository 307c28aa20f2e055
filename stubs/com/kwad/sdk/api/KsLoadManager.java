/*
 * Stand-in for the Kuaishou ad network SDK (com.kwad.sdk.api), which no registry serves: only the
 * members this app calls. It fills with a placeholder reading "Ad" and the position id once
 * KsAdSDK was initialised with an app id and the position id is set (not 0); otherwise it answers
 * with the error callback. Every answer comes once, on the main thread.
 */
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    KsLoadManager() {
    }

    public void loadConfigFeedAd(final KsScene scene, final FeedAdListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.canFill(scene.getPosId())) {
                    listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd(scene.getPosId())));
                } else {
                    listener.onError(StandIn.noFillCode(), StandIn.noFillReason(scene.getPosId()));
                }
            }
        });
    }

    /**
     * This load never calls onRequestResult, and neither do the interstitial, reward and splash
     * loads below. The real SDK reports the number of ads returned through it before the load
     * callback, so code that counts on it gets nothing from this stub.
     */
    public void loadFullScreenVideoAd(final KsScene scene, final FullScreenVideoAdListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.canFill(scene.getPosId())) {
                    listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd()));
                } else {
                    listener.onError(StandIn.noFillCode(), StandIn.noFillReason(scene.getPosId()));
                }
            }
        });
    }

    public void loadInterstitialAd(final KsScene scene, final InterstitialAdListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.canFill(scene.getPosId())) {
                    listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
                } else {
                    listener.onError(StandIn.noFillCode(), StandIn.noFillReason(scene.getPosId()));
                }
            }
        });
    }

    public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.canFill(scene.getPosId())) {
                    listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
                } else {
                    listener.onError(StandIn.noFillCode(), StandIn.noFillReason(scene.getPosId()));
                }
            }
        });
    }

    public void loadSplashScreenAd(final KsScene scene, final SplashScreenAdListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.canFill(scene.getPosId())) {
                    listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene.getPosId()));
                } else {
                    listener.onError(StandIn.noFillCode(), StandIn.noFillReason(scene.getPosId()));
                }
            }
        });
    }

    /** The content page is built at once; its fragment shows the placeholder items. */
    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage(scene.getPosId());
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }
}
