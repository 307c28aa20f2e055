package com.selmevio.booster.professor.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler for screens that post runnables to the UI thread and drop them all with
 * removeCallbacksAndMessages(null) when they go away.
 */
public class WeakHandler extends Handler {

    /**
     * Runs on the main thread.
     */
    public WeakHandler() {
        super(Looper.getMainLooper());
    }

    public WeakHandler(Looper looper) {
        super(looper);
    }
}
