/*
 * Gives each task instance its own RetryHandler, so retry counts are never shared between tasks.
 * Subclasses route a failure through handleWithRetry and call onFinish once a result has been
 * delivered.
 */
package app.task;

import app.presenter.RetryHandler;

/**
 * Base of one-shot tasks that may run again a limited number of times.
 */
public abstract class BaseTask {

    private final RetryHandler retryHandler = new RetryHandler();

    /**
     * Called once a run delivered its result; the retry count starts again for the next run.
     */
    protected void onFinish() {
        retryHandler.reset();
    }

    /**
     * Runs retry while retries remain and returns true; otherwise returns what fallback returns.
     */
    protected boolean handleWithRetry(Runnable retry, RetryHandler.FailCallback fallback) {
        return retryHandler.handle(retry, fallback);
    }
}
