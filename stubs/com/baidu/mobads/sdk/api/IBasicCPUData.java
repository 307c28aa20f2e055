/*
 * Stand-in for the Baidu Mobads ad network SDK (com.baidu.mobads.sdk.api), which no registry
 * serves: only the members this app calls. Content feeds answer with placeholder items reading
 * "Ad" and the channel id once BDAdConfig was initialised with an app id; otherwise with the
 * error callback. Every answer comes once, on the main thread.
 */
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface IBasicCPUData {
    /** "news", "image", "video" or "ad". */
    String getType();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getTitle();

    String getAuthor();

    String getUpdateTime();

    int getPlayCounts();

    String getLabel();

    boolean isNeedDownloadApp();

    String getBrandName();

    String getAppVersion();

    String getAppPermissionUrl();

    String getAppPrivacyUrl();

    String getAppPublisher();

    void handleClick(View view);

    void onImpression(View view);

    void handleDislikeClick(View view, int position);

    void setStatusListener(CpuNativeStatusCB listener);

    interface CpuNativeStatusCB {
        void onPermissionShow();

        void onPermissionClose();

        void onPrivacyClick();

        void onPrivacyLpClose();

        void onAdDownloadWindowShow();

        void onNotifyPerformance(String ext);
    }
}
