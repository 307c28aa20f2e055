/*
 * Stand-in for the Baidu Mobads ad network SDK (com.baidu.mobads.sdk.api), which no registry
 * serves: only the members this app calls. Content feeds answer with placeholder items reading
 * "Ad" and the channel id once BDAdConfig was initialised with an app id; otherwise with the
 * error callback. Every answer comes once, on the main thread.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Content feed: each loadAd answers with a page of placeholder news items of the channel. */
public class NativeCPUManager {
    private final CPUAdListener listener;

    public NativeCPUManager(Context context, String appsid, CPUAdListener listener) {
        this.listener = listener;
    }

    public void setPopDialogIfDownloadAd(boolean pop) {
    }

    public void setRequestParameter(CPUAdRequest request) {
    }

    public void loadAd(final int pageIndex, final int channelId, boolean showAd) {
        final String slot = String.valueOf(channelId);
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.canFill(slot) || channelId <= 0) {
                    listener.onAdError(StandIn.noFillReason(slot), -1);
                    return;
                }
                List<IBasicCPUData> items = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    items.add(new Item(slot));
                }
                listener.onAdLoaded(items);
            }
        });
    }

    public interface CPUAdListener {
        void onAdError(String message, int code);

        void onAdLoaded(List<IBasicCPUData> list);

        void onAdStatusChanged(String status);

        void onDisLikeAdClick(int position, String reason);

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();
    }

    /** A placeholder news item with one (empty) image. */
    private static class Item implements IBasicCPUData {
        private final String slot;

        Item(String slot) {
            this.slot = slot;
        }

        @Override public String getType() { return "news"; }
        @Override public List<String> getImageUrls() { return Collections.singletonList(""); }
        @Override public List<String> getSmallImageUrls() { return Collections.singletonList(""); }
        @Override public String getTitle() { return "Ad " + slot; }
        @Override public String getAuthor() { return "Ad"; }
        @Override public String getUpdateTime() { return ""; }
        @Override public int getPlayCounts() { return 0; }
        @Override public String getLabel() { return ""; }
        @Override public boolean isNeedDownloadApp() { return false; }
        @Override public String getBrandName() { return ""; }
        @Override public String getAppVersion() { return ""; }
        @Override public String getAppPermissionUrl() { return ""; }
        @Override public String getAppPrivacyUrl() { return ""; }
        @Override public String getAppPublisher() { return ""; }
        @Override public void handleClick(View view) { }
        @Override public void onImpression(View view) { }
        @Override public void handleDislikeClick(View view, int position) { }
        @Override public void setStatusListener(CpuNativeStatusCB listener) { }
    }
}
