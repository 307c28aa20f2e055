package com.calledex.openad.base.nativead;

import android.view.View;

import com.calledex.openad.model.AdError2;

/**
 * Native ad events, as NativeAdLoader hears them from an adapter and passes them on.
 */
public interface NativeAdEventListener {
    void onAdFilled();

    void onAdReady(View view);

    void onAdImpression();

    void onAdFailed(AdError2 error);

    void onAdClick();

    void onAdClose();
}
