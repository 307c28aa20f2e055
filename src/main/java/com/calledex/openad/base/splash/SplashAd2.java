package com.calledex.openad.base.splash;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calledex.openad.bean.AdStrategy;
import com.calledex.openad.model.AdContainer;
import com.calledex.openad.model.AdError2;

/**
 * Template of a network's splash adapter. SplashAdLoader sets the listener, container and
 * strategy, then calls load(), which runs the adapter's hook (loadAd / loadSplash, or an override
 * of load). The adapter reports through {@link #listener}, whose calls reach the loader's
 * SplashAdListener.
 */
public abstract class SplashAd2 {
    /** The screen's container; adRequest and adContext are the same object under the names the adapters use. */
    protected AdContainer host;
    protected AdContainer adRequest;
    protected AdContainer adContext;
    /** The strategy being tried (its placement is the network's slot id); adConfig is the same object. */
    protected AdStrategy settings;
    protected AdStrategy adConfig;
    protected final Callback listener = new Callback();

    private SplashAdListener adListener;

    public void setListener(SplashAdListener listener) {
        this.adListener = listener;
    }

    public void setContainer(AdContainer container) {
        host = adRequest = adContext = container;
    }

    public void setStrategy(AdStrategy strategy) {
        settings = adConfig = strategy;
    }

    /** The network's splash fragment, for adapters that show one; else null. */
    public Fragment getFragment() {
        return null;
    }

    public void load() {
        loadAd();
    }

    /** Hook: the adapter starts its request here (or in loadSplash). */
    public void loadAd() {
        loadSplash();
    }

    /** Hook: the adapter starts its request here (or in loadAd). */
    public void loadSplash() {
    }

    /**
     * Reports the ad as loaded, then shows its view in the container (if there is one).
     */
    protected void showAdView(View view) {
        listener.onAdReady(view);
        ViewGroup container = host != null ? host.getContainer() : null;
        if (container == null || view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.setVisibility(View.VISIBLE);
        container.removeAllViews();
        container.addView(view);
    }

    protected void attachView(View view) {
        showAdView(view);
    }

    /** The adapter's side of the listener; each call goes to the loader's SplashAdListener. */
    public class Callback {
        public void onAdReady(View view) {
            if (adListener != null) adListener.onAdLoaded(view);
        }

        /** The fragment is read through getFragment(). */
        public void onFragmentReady(Fragment fragment) {
            onAdReady(null);
        }

        public void onAdShow() {
            if (adListener != null) adListener.onAdShow();
        }

        public void onAdClick() {
            if (adListener != null) adListener.onAdClick();
        }

        public void onAdTimeOver() {
            if (adListener != null) adListener.onAdTimeOver();
        }

        public void onAdSkip() {
            if (adListener != null) adListener.onAdSkip();
        }

        public void onAdFailed(AdError2 error) {
            if (adListener != null) adListener.onAdFailed(error);
        }

        public void onLoadFailed(AdError2 error) {
            onAdFailed(error);
        }

        public void onAdLoadFailed(AdError2 error) {
            onAdFailed(error);
        }

        public void onAdShowFailed() {
            onAdFailed(new AdError2("splash show failed"));
        }
    }
}
