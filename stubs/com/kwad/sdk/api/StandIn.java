/*
 * Stand-in for the Kuaishou ad network SDK (com.kwad.sdk.api), which no registry serves: only the
 * members this app calls. It fills with a placeholder reading "Ad" and the position id once
 * KsAdSDK was initialised with an app id and the position id is set (not 0); otherwise it answers
 * with the error callback. Every answer comes once, on the main thread.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** Shared behaviour of the stand-in classes. */
final class StandIn {
    static volatile String appId;

    private StandIn() {
    }

    static boolean canFill(long posId) {
        return !TextUtils.isEmpty(appId) && posId > 0;
    }

    static int noFillCode() {
        return TextUtils.isEmpty(appId) ? 40003 : 40004;
    }

    static String noFillReason(long posId) {
        return TextUtils.isEmpty(appId) ? "sdk not initialised with an app id" : "no pos id: " + posId;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void postDelayed(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }

    static TextView placeholder(Context context, long posId) {
        TextView view = new TextView(context);
        view.setText("Ad " + posId);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** Posts r once, when the view is first attached to a window. */
    static void onShown(final View view, final Runnable r) {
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
