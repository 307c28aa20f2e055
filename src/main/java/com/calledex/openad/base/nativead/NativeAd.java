package com.calledex.openad.base.nativead;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.calledex.openad.bean.AdStrategy;
import com.calledex.openad.model.AdContainer;
import com.calledex.openad.model.AdError2;

/**
 * Template of a network's native (feed) adapter. NativeAdLoader sets the container, listener and
 * strategy, then calls load(), which runs the adapter's hook (loadAd or loadNativeAd); destroy()
 * runs destroyNativeAd. The adapter hands its view to attachNativeView and reports through
 * {@link #listener}, whose calls reach the loader's NativeAdEventListener.
 */
public abstract class NativeAd {
    /** The screen's container; adRequest and adContext are the same object. */
    protected AdContainer host;
    protected AdContainer adRequest;
    protected AdContainer adContext;
    /** The strategy being tried (its placement is the network's slot id); adConfig is the same object. */
    protected AdStrategy settings;
    protected AdStrategy adConfig;
    protected final Callback listener = new Callback();
    /** Told when the user dislikes the ad; may be null. */
    protected NativeDialogListener dialogListener;

    private NativeAdEventListener adListener;
    private View adView;

    public void setContainer(AdContainer container) {
        host = adRequest = adContext = container;
    }

    public void setListener(NativeAdEventListener listener) {
        this.adListener = listener;
    }

    public void setStrategy(AdStrategy strategy) {
        settings = adConfig = strategy;
    }

    public AdStrategy getStrategy() {
        return settings;
    }

    /** The ad's view once the adapter attached it, else null. */
    public View getAdView() {
        return adView;
    }

    public void setDislikeListener(Activity activity, NativeDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void load() {
        loadAd();
    }

    /** Hook: the adapter starts its request here (or in loadNativeAd). */
    public void loadAd() {
        loadNativeAd();
    }

    /** Hook: the adapter starts its request here (or in loadAd). */
    public void loadNativeAd() {
    }

    public void destroy() {
        destroyNativeAd();
    }

    public void destroyNativeAd() {
        adView = null;
    }

    /** Keeps the ad's view and hands it to the listener's onAdReady. */
    protected void attachNativeView(View view) {
        adView = view;
        if (adListener != null) adListener.onAdReady(view);
    }

    protected void attachView(View view) {
        attachNativeView(view);
    }

    protected void showAdView(View view) {
        attachNativeView(view);
    }

    /**
     * Shows the ad's view in a dialog: OK answers onConfirm, Cancel (or dismissing) onCancel.
     * Without a view the answer is onCancel at once.
     */
    public void showDialog(Activity activity, final NativeDialogListener listener) {
        this.dialogListener = listener;
        if (adView == null) {
            listener.onCancel();
            return;
        }
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        new AlertDialog.Builder(activity)
                .setView(adView)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    /** The adapter's side of the listener; each call goes to the loader's listener. */
    public class Callback {
        public void onAdReceived() {
            if (adListener != null) adListener.onAdFilled();
        }

        public void onAdRender() {
            onAdReceived();
        }

        public void onExposure() {
            if (adListener != null) adListener.onAdImpression();
        }

        public void onAdShow() {
            onExposure();
        }

        public void onAdClick() {
            if (adListener != null) adListener.onAdClick();
        }

        public void onAdClose() {
            if (adListener != null) adListener.onAdClose();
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
    }
}
