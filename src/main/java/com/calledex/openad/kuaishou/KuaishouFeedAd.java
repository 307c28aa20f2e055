/*
 * Loads one Kuaishou feed ad through the KsAdSDK load manager and turns it into a view attached to
 * this native ad slot. load checks the placement's position id and builds a one-ad scene sized to
 * the first requested width. The SDK callback then either reports a failure or hands the first
 * returned ad to showFeedAd. showFeedAd forwards the SDK's interaction events to the shared
 * listener, fetches the feed view and passes it to attachView.
 */
package com.calledex.openad.kuaishou;

import android.view.View;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import com.calledex.openad.model.AdError2;
import com.calledex.openad.base.nativead.NativeAd;

import java.util.List;

public class KuaishouFeedAd extends NativeAd {

    @Override
    public void load() {
        super.load();
        long posId = AdUtil.parsePosId(adConfig.getPlacement());
        // A position id of 0 counts as an unusable placement, so loading stops here and a failure
        // is reported without calling the SDK.
        if (posId == 0) {
            listener.onAdLoadFailed(new AdError2("load KuaishouNative failed: posId error--"));
            return;
        }
        // Only the first entry of the requested sizes sets the ad width, and the scene asks for
        // exactly one ad.
        int widthPx = AdUtil.parseWidth(adContext.getSizes()[0]);
        KsScene scene = new KsScene.Builder(posId).width(widthPx).adNum(1).build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                listener.onAdLoadFailed(new AdError2(i, s));
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                // A null or empty list counts as a load failure; if several ads arrive, only index
                // 0 is rendered.
                if (list != null && list.size() > 0) {
                    showFeedAd(list.get(0));
                } else {
                    listener.onAdLoadFailed(new AdError2("empty data----"));
                }
            }
        });
    }

    private void showFeedAd(KsFeedAd ksFeedAd) {
        // onAdRender is reported before the view is fetched and attached, so no separate loaded
        // event is sent for feed ads.
        listener.onAdRender();
        ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                listener.onAdClick();
            }

            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onDislikeClicked() {
                // A dislike is reported as a close, and the optional dialogListener is told
                // afterwards only when one is set.
                listener.onAdClose();
                if (dialogListener != null) {
                    dialogListener.onDislikeSelected();
                }
            }
        });
        View view = ksFeedAd.getFeedView(adContext.getContext());
        attachView(view);
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
