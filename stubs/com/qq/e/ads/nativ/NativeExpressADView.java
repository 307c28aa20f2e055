/*
 * Stand-in for the Tencent GDT (Youlianghui) ad network SDK (com.qq.e), which no registry serves:
 * only the members this app calls. It fills with a placeholder reading "Ad" and the slot id once
 * GDTADManager was initialised with an app id and the slot id is not empty; otherwise it answers
 * with the error callback. Every answer comes once, on the main thread.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.util.StandIn;

/** One placeholder feed ad; render reports success, exposure comes when it is on screen. */
public class NativeExpressADView extends FrameLayout {
    private final String posId;
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
        addView(StandIn.placeholder(context, posId));
    }

    public void render() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onRenderSuccess(NativeExpressADView.this);
            }
        });
        StandIn.onShown(this, new Runnable() {
            @Override
            public void run() {
                listener.onADExposure(NativeExpressADView.this);
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
