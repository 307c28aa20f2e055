/*
 * Runs background jobs one at a time on a single worker thread and hands each outcome back to the
 * main thread. run wraps an AsyncTaskCallback: doInBackground runs on the worker, then onSuccess
 * or onFailure is posted to the main looper.
 */
package com.calledex.openad.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One worker thread for the ad library; results come back on the main thread.
 */
public final class AsyncTaskRunner {
    private static final AsyncTaskRunner INSTANCE = new AsyncTaskRunner();

    /**
     * A single thread, so jobs run one after another in submission order; a slow job delays every
     * later one.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private AsyncTaskRunner() {
    }

    public static AsyncTaskRunner getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static <R, P> void run(final AsyncTaskCallback<R, P> callback) {
        INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final R result = callback.doInBackground();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (final Throwable t) {
                    // Catches Throwable, so Errors as well as exceptions reach onFailure instead
                    // of escaping the worker runnable.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(t);
                        }
                    });
                }
            }
        });
    }
}
