/*
 * Stand-in for the Tencent GDT (Youlianghui) ad network SDK (com.qq.e), which no registry serves:
 * only the members this app calls. It fills with a placeholder reading "Ad" and the slot id once
 * GDTADManager was initialised with an app id and the slot id is not empty; otherwise it answers
 * with the error callback. Every answer comes once, on the main thread.
 */
package com.qq.e.comm.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTADManager;

/** Shared behaviour of the stand-in classes (not part of the real SDK). */
public final class StandIn {
    private StandIn() {
    }

    public static boolean canFill(String posId) {
        return !TextUtils.isEmpty(GDTADManager.getInstance().getAppId()) && !TextUtils.isEmpty(posId);
    }

    public static AdError noFill(String posId) {
        return TextUtils.isEmpty(GDTADManager.getInstance().getAppId())
                ? new AdError(2003, "sdk not initialised with an app id")
                : new AdError(4001, "empty pos id: " + posId);
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }

    public static TextView placeholder(Context context, String posId) {
        TextView view = new TextView(context);
        view.setText("Ad " + posId);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** Posts r once, when the view is first attached to a window. */
    public static void onShown(final View view, final Runnable r) {
        if (view.isAttachedToWindow()) {
            post(r);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(r);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
