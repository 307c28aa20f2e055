/*
 * Loads one GDT express 2.0 native ad and renders it into the shared native base. loadNativeAd
 * sets the width from the host's ad size, applies video options and requests a single ad.
 * onLoadSuccess keeps the first item, and renderExpressAd binds event forwarding to it and asks it
 * to render. Receipt is reported only after a successful render, which is also when the view is
 * attached, and the ad data is destroyed on close.
 */
package com.calledex.openad.gdt;

import com.calledex.openad.base.nativead.NativeAd;
import com.calledex.openad.model.AdError2;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GdtNativeExpress2Ad extends NativeAd {
    private NativeExpressAD2 expressAd2;

    /**
     * Assigned in onLoadSuccess; renderExpressAd reads it, so it can run only after that
     * assignment.
     */
    private NativeExpressADData2 expressAdData;

    private void renderExpressAd() {
        // data2绑定广告事件，并渲染
        expressAdData.setAdEventListener(new AdEventListener() {
            @Override
            public void onClick() {
                listener.onAdClick();
            }

            @Override
            public void onExposed() {
                listener.onExposure();
            }

            @Override
            public void onAdClosed() {
                listener.onAdClose();
                // The ad data is released as soon as the user closes the ad, right after the
                // listener is told.
                expressAdData.destroy();
            }

            @Override
            public void onRenderFail() {
                listener.onLoadFailed(new AdError2("native express2 render failed"));
            }

            @Override
            public void onRenderSuccess() {
                // onAdReceived is raised only here, after rendering succeeds, so a failed render
                // produces onLoadFailed alone.
                listener.onAdReceived();

                // A successful render that yields no view attaches nothing.
                if (expressAdData.getAdView() != null)
                    attachNativeView(expressAdData.getAdView());
            }
        });
        expressAdData.render();
    }

    @Override
    public void loadNativeAd() {
        super.loadNativeAd();

        expressAd2 = new NativeExpressAD2(host.getActivity(), settings.getPlacement(), new NativeExpressAD2.AdLoadListener() {

            @Override
            public void onLoadSuccess(List<NativeExpressADData2> list) {
                // Only the first item is used, matching the single ad requested by loadAd(1)
                // below.
                expressAdData = list.get(0);
                renderExpressAd();
            }

            @Override
            public void onNoAD(AdError error) {
                listener.onLoadFailed(new AdError2(error.getErrorCode(), error.getErrorMsg()));
            }
        });

        // The width is element 0 of the host's ad size array.
        expressAd2.setAdSize(host.getAdSize()[0], -2);

        VideoOption2.Builder builder =  new VideoOption2.Builder();
        // Videos auto-play only on Wi-Fi, muted in the list and with sound on the detail page,
        // with zero passed for both duration limits.
        builder.setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true)
                .setDetailPageMuted(false)
                .setMaxVideoDuration(0)
                .setMinVideoDuration(0);
        expressAd2.setVideoOption2(builder.build());

        expressAd2.loadAd(1);
    }

    @Override
    public void destroyNativeAd() {
        super.destroyNativeAd();
        // Destroys the current ad data if a load has produced one, after the base cleanup.
        if (expressAdData != null) {
            expressAdData.destroy();
        }
    }



}
