/*
 * Stand-in for the Baidu Mobads ad network SDK (com.baidu.mobads.sdk.api), which no registry
 * serves: only the members this app calls. It fills with a placeholder view reading "Ad" and the
 * slot id once BDAdConfig was initialised with an app id and the slot id is not empty; otherwise
 * it answers with the error callback. Every answer comes once, on the main thread.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** Shared behaviour of the stand-in classes. */
final class StandIn {
    static volatile String appsid;

    private StandIn() {
    }

    static boolean canFill(String slot) {
        return !TextUtils.isEmpty(appsid) && !TextUtils.isEmpty(slot);
    }

    static String noFillReason(String slot) {
        return TextUtils.isEmpty(appsid) ? "sdk not initialised with an appsid" : "empty ad place id: " + slot;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void postDelayed(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }

    static TextView placeholder(Context context, String slot) {
        TextView view = new TextView(context);
        view.setText("Ad " + slot);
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
