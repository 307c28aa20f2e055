/*
 * Adapts the GDT unified banner to the shared banner base. loadBanner creates a UnifiedBannerView
 * for the placement, with a listener that forwards close, exposure, click and failure to the base
 * listener, and then calls loadAD. The view is passed to attachBannerView only in onADReceive, so
 * it is attached only once an ad exists. destroyBanner releases the view.
 */
package com.calledex.openad.gdt;

import com.calledex.openad.base.banner.BannerAd;
import com.calledex.openad.model.AdError2;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class GdtBannerAd extends BannerAd {

    /**
     * Read inside onADReceive; it is assigned by the constructor call before loadAD starts any
     * callbacks.
     */
    private UnifiedBannerView bannerView;

    @Override
    public void loadBanner() {
        super.loadBanner();

        bannerView = new UnifiedBannerView(host.getActivity(), settings.getPlacement(),
                new UnifiedBannerADListener() {

                    @Override
                    public void onADClosed() {
                        listener.onAdClose();
                    }

                    @Override
                    public void onADExposure() {
                        listener.onExposure();
                    }

                    @Override
                    public void onADReceive() {
                        // The listener hears loaded before the view is attached.
                        listener.onAdLoaded();
                        attachBannerView(bannerView);
                    }

                    @Override
                    public void onNoAD(AdError error) {
                        // The GDT code and message are copied into an AdError2, the same error
                        // type the other adapters pass to the listener.
                        AdError2 error2 = new AdError2(error.getErrorCode(), error.getErrorMsg());
                        listener.onLoadFailed(error2);
                    }

                    @Override
                    public void onADClicked() {
                        listener.onAdClicked();
                    }

                    @Override
                    public void onADOpenOverlay() {

                    }

                    @Override
                    public void onADLeftApplication() {

                    }

                    @Override
                    public void onADCloseOverlay() {


                    }
                });
        bannerView.loadAD();
    }

    @Override
    public void destroyBanner() {
        // Guards against destroyBanner running before loadBanner has created the view.
        if(bannerView != null) {
            bannerView.destroy();
        }
    }
}
