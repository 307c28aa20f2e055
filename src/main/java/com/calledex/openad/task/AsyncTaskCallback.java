package com.calledex.openad.task;

/**
 * A job for AsyncTaskRunner: doInBackground runs on a worker thread, then onSuccess with its
 * result or onFailure with what it threw runs on the main thread.
 *
 * @param <R> the result type
 * @param <P> progress type (unused)
 */
public interface AsyncTaskCallback<R, P> {
    R doInBackground() throws Throwable;

    void onSuccess(R result);

    void onFailure(Throwable throwable);
}
