/*
 * Stand-in for the Tencent GDT (Youlianghui) ad network SDK (com.qq.e), which no registry serves:
 * only the members this app calls. It fills with a placeholder reading "Ad" and the slot id once
 * GDTADManager was initialised with an app id and the slot id is not empty; otherwise it answers
 * with the error callback. Every answer comes once, on the main thread.
 */
package com.qq.e.ads.rewardvideo2;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.StandIn;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.HashMap;
import java.util.Map;

/** A ready placeholder reward video: show reports show, exposure, completion, reward, close. */
public class ExpressRewardVideoAD {
    private final String posId;
    private final ExpressRewardVideoAdListener listener;
    private boolean loaded;
    private boolean shown;

    public ExpressRewardVideoAD(Context context, String posId, ExpressRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.canFill(posId)) {
                    loaded = true;
                    shown = false;
                    listener.onAdLoaded();
                } else {
                    listener.onError(StandIn.noFill(posId));
                }
            }
        });
    }

    public VideoAdValidity checkValidity() {
        if (!loaded) return VideoAdValidity.NONE_CACHE;
        return shown ? VideoAdValidity.SHOWED : VideoAdValidity.VALID;
    }

    public void showAD(Activity activity) {
        if (!loaded || shown) {
            return;
        }
        shown = true;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onShow();
                listener.onExpose();
                listener.onVideoComplete();
                Map<String, Object> info = new HashMap<>();
                info.put("transId", posId);
                listener.onReward(info);
                listener.onClose();
            }
        });
    }
}
