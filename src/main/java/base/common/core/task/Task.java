package base.common.core.task;

/**
 * Work for {@link TaskExecutor#execute(Task)}: doInBackground runs on a worker thread, then
 * onSuccess with its result, or onError with what it threw, runs on the main thread.
 *
 * @param <R> the result type
 * @param <P> unused
 */
public abstract class Task<R, P> {

    public abstract R doInBackground() throws Throwable;

    public void onSuccess(R result) {
    }

    public void onError(Throwable e) {
    }
}
