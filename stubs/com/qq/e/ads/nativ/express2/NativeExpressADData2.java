/*
 * Stand-in for the Tencent GDT (Youlianghui) ad network SDK (com.qq.e), which no registry serves:
 * only the members this app calls. It fills with a placeholder reading "Ad" and the slot id once
 * GDTADManager was initialised with an app id and the slot id is not empty; otherwise it answers
 * with the error callback. Every answer comes once, on the main thread.
 */
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.view.View;

import com.qq.e.comm.util.StandIn;

/** One placeholder feed ad; render reports success, exposure comes when its view is on screen. */
public class NativeExpressADData2 {
    private final View adView;
    private AdEventListener listener;

    NativeExpressADData2(Context context, String posId) {
        adView = StandIn.placeholder(context, posId);
    }

    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void render() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRenderSuccess();
            }
        });
        StandIn.onShown(adView, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onExposed();
            }
        });
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
    }
}
