package com.calledex.openad.base.banner;

import android.view.View;
import android.view.ViewGroup;

import com.calledex.openad.bean.AdStrategy;
import com.calledex.openad.model.AdContainer;
import com.calledex.openad.model.AdError2;

/**
 * Template of a network's banner adapter. BannerLoader sets the listener, container and strategy,
 * then calls load(), which runs the adapter's hook (loadAd or loadBanner); destroy() runs
 * destroyBanner unless the adapter overrides it. The adapter reports through {@link #listener},
 * whose calls reach the loader's BannerAdListener.
 */
public abstract class BannerAd {
    /** The screen's container; adRequest is the same object. */
    protected AdContainer host;
    protected AdContainer adRequest;
    /** The strategy being tried (its placement is the network's slot id); adConfig is the same object. */
    protected AdStrategy settings;
    protected AdStrategy adConfig;
    protected final Callback listener = new Callback();

    private BannerAdListener adListener;
    private View bannerView;

    public void setListener(BannerAdListener listener) {
        this.adListener = listener;
    }

    public void bindContainer(AdContainer container) {
        host = adRequest = container;
    }

    public void setStrategy(AdStrategy strategy) {
        settings = adConfig = strategy;
    }

    public AdStrategy getStrategy() {
        return settings;
    }

    /** The banner view handed out by attachBannerView, or null. */
    public View getView() {
        return bannerView;
    }

    public void load() {
        loadAd();
    }

    /** Hook: the adapter starts its request here (or in loadBanner). */
    public void loadAd() {
        loadBanner();
    }

    /** Hook: the adapter starts its request here (or in loadAd). */
    public void loadBanner() {
    }

    public void destroy() {
        destroyBanner();
    }

    public void destroyBanner() {
    }

    /**
     * Puts the banner view into the container, or hands it to the listener's onAdReady when there
     * is no container.
     */
    protected void attachBannerView(View view) {
        bannerView = view;
        ViewGroup container = host != null ? host.getContainer() : null;
        if (container == null) {
            if (adListener != null) adListener.onAdReady(view);
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.removeAllViews();
        container.addView(view);
    }

    protected void showAdView(View view) {
        attachBannerView(view);
    }

    /** The adapter's side of the listener; each call goes to the loader's BannerAdListener. */
    public class Callback {
        public void onAdLoaded() {
            if (adListener != null) adListener.onAdLoaded();
        }

        public void onExposure() {
            if (adListener != null) adListener.onLoggingImpression();
        }

        public void onAdShow() {
            onExposure();
        }

        public void onAdClicked() {
            if (adListener != null) adListener.onAdClicked();
        }

        public void onAdClose() {
            if (adListener != null) adListener.onAdClose();
        }

        public void onDislikeSelected(int index, String reason) {
            if (adListener != null) adListener.onDislike(index, reason);
        }

        public void onAdFailed(AdError2 error) {
            if (adListener != null) adListener.onAdFailed(error);
        }

        public void onLoadFailed(AdError2 error) {
            onAdFailed(error);
        }
    }
}
