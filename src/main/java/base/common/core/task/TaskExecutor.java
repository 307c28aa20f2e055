/*
 * Runs background work on a shared cached thread pool and delivers its outcome on the main thread
 * through a Handler bound to the main looper. A second, single-thread executor is exposed for
 * callers that need work run one at a time, in order.
 */
package base.common.core.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    /**
     * A cached pool makes threads as needed and reuses idle ones, so execute never queues behind a
     * busy thread.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    // One thread, so work handed to it runs in the order it was handed in.
    private static final ExecutorService SECONDARY = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static ExecutorService getInstance() {
        return POOL;
    }

    public static ExecutorService secondary() {
        return SECONDARY;
    }

    public static <R> void execute(final Task<R, ?> task) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Anything doInBackground throws, Errors included, goes to onError. onSuccess
                    // and onError run in their own posted Runnables, so an exception they throw is
                    // not caught here and rises on the main thread.
                    final R result = task.doInBackground();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            task.onSuccess(result);
                        }
                    });
                } catch (final Throwable e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            task.onError(e);
                        }
                    });
                }
            }
        });
    }
}
