/*
 * Stand-in for the Pangle (Toutiao/Chuanshanjia) ad network SDK (com.bytedance.sdk.openadsdk),
 * which no registry serves: only the members this app calls. It fills with a placeholder reading
 * "Ad" and the code id once TTAdSdk was initialised with an app id and the code id is not empty;
 * otherwise it answers with the error callback. Every answer comes once, on the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** A ready placeholder reward video: show reports show, completion, reward, then close. */
public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;
    private boolean shown;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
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
                listener.onRewardVerify(true, 1, "reward", 0, "");
                listener.onAdClose();
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
