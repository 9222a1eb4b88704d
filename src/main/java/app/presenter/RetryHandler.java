/*
 * Keeps one counter guarded by the instance lock, so handle, reset and getRetryCount can be called
 * from several threads.
 */
package app.presenter;

/**
 * Counts retries of one request: handle runs the retry while attempts remain, then calls the fail
 * callback and starts counting again.
 */
public class RetryHandler {

    public interface FailCallback {
        boolean callback();
    }

    public static final int DEFAULT_MAX_RETRY = 3;

    private final int maxRetry;

    private int retryCount;

    public RetryHandler() {
        this(DEFAULT_MAX_RETRY);
    }

    public RetryHandler(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    public synchronized boolean handle(Runnable retry, FailCallback failCallback) {
        // With the default of 3, calls one to three run the retry and return true. The fourth call
        // resets the count to zero and returns the fail callback's answer, or false if there is no
        // callback. A null retry goes straight to the fail path.
        if (retry != null && retryCount < maxRetry) {
            retryCount++;
            retry.run();
            return true;
        }
        reset();
        return failCallback != null && failCallback.callback();
    }

    public synchronized void reset() {
        retryCount = 0;
    }

    public synchronized int getRetryCount() {
        return retryCount;
    }
}
