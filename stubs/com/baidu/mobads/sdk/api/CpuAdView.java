/*
 * Stand-in for the Baidu Mobads ad network SDK (com.baidu.mobads.sdk.api), which no registry
 * serves: only the members this app calls. Content feeds answer with placeholder items reading
 * "Ad" and the channel id once BDAdConfig was initialised with an app id; otherwise with the
 * error callback. Every answer comes once, on the main thread.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.LinearLayout;

/** Content page view: requestData fills it with placeholder items of the channel. */
public class CpuAdView extends LinearLayout {
    private final int channelId;
    private final CpuAdViewInternalStatusListener listener;

    public CpuAdView(Context context, String appsid, int channelId, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        setOrientation(VERTICAL);
        this.channelId = channelId;
        this.listener = listener;
    }

    public void requestData() {
        final String slot = String.valueOf(channelId);
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.canFill(slot) || channelId <= 0) {
                    listener.loadDataError(StandIn.noFillReason(slot));
                    return;
                }
                removeAllViews();
                for (int i = 0; i < 5; i++) {
                    addView(StandIn.placeholder(getContext(), slot));
                }
            }
        });
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public interface CpuAdViewInternalStatusListener {
        void onAdClick();

        void onAdImpression(String impressionAdNums);

        void onContentClick();

        void onContentImpression(String impressionContentNums);

        void loadDataError(String message);
    }
}
