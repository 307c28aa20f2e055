/*
 * Loads one GDT native express ad at full width and automatic height and hands its view to the
 * shared native base. loadNativeAd creates a NativeExpressAD whose listener turns onNoAD or a null
 * or empty result into onLoadFailed. Otherwise it reports receipt, keeps the first view, starts
 * rendering and attaches the view at once. Exposure, click and close are forwarded, while render
 * results are ignored. destroyNativeAd destroys the kept view after the base cleanup.
 */
package com.calledex.openad.gdt;

import com.calledex.openad.base.nativead.NativeAd;
import com.calledex.openad.model.AdError2;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GdtNativeExpressAd extends NativeAd {

    private NativeExpressAD expressAd;
    /**
     * Set from the first loaded view; destroyNativeAd destroys it if present.
     */
    private NativeExpressADView expressAdView;

    @Override
    public void loadNativeAd() {
        super.loadNativeAd();

        expressAd = new NativeExpressAD(host.getActivity(), new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), settings.getPlacement(),
                new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                listener.onLoadFailed(new AdError2(adError.getErrorCode(), adError.getErrorMsg()));
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // Null and empty lists both count as failure, and the return keeps list.get(0)
                // from running on them.
                if (list == null || list.isEmpty()) {
                    listener.onLoadFailed(new AdError2("gdt native express load error: no ad"));
                    return;
                }
                // Receipt is reported before rendering starts; because onRenderFail is ignored, a
                // later render failure never reaches the listener.
                listener.onAdReceived();

                //设置广告
                expressAdView = list.get(0);

                //开始渲染
                expressAdView.render();

                // The view is attached right after render() is called rather than in
                // onRenderSuccess, so it can sit in the layout before its content is drawn.
                attachNativeView(expressAdView);
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                listener.onExposure();
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                listener.onAdClick();
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                listener.onAdClose();
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

            }
        });

        //如须自定义视频的显示效果，可以使用VideoOption
        expressAd.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());

        expressAd.setVideoPlayPolicy(1);
        // Requests one ad, matching the single view taken in onADLoaded.
        expressAd.loadAD(1);
    }

    @Override
    public void destroyNativeAd() {
        super.destroyNativeAd();
        // Destroys the kept view only if a load has produced one.
        if (expressAdView != null) {
            expressAdView.destroy();
        }
    }
}
