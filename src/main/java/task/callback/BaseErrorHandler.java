/*
 * Abstract RxCallback whose subclasses decide how errors are handled and whether to retry.
 */
package task.callback;

import app.rxcallback.RxCallback;

public abstract class BaseErrorHandler extends RxCallback {

    public abstract boolean handleError(Throwable t);

    public abstract boolean canRetry();

    public abstract boolean shouldRetry(Throwable t);
}
