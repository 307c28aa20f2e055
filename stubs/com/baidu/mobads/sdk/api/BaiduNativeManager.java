/*
 * Stand-in for the Baidu Mobads ad network SDK (com.baidu.mobads.sdk.api), which no registry
 * serves: only the members this app calls. It fills with a placeholder view reading "Ad" and the
 * slot id once BDAdConfig was initialised with an app id and the slot id is not empty; otherwise
 * it answers with the error callback. Every answer comes once, on the main thread.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void loadFeedAd(RequestParameters parameters, final FeedAdListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.canFill(adPlaceId)) {
                    listener.onNativeLoad(Collections.<NativeResponse>singletonList(new XAdNativeResponse(adPlaceId)));
                } else {
                    listener.onNativeFail(-1, StandIn.noFillReason(adPlaceId));
                }
            }
        });
    }

    public interface FeedAdListener {
        void onNativeFail(int code, String message);

        void onNativeLoad(List<NativeResponse> responses);

        void onNoAd(int code, String message);

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();

        void onLpClosed();
    }
}
