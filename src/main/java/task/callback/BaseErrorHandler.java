package task.callback;

import task.TaskCallback;

/**
 * Error and retry contract shared by ResultCallback and ActionHandler.
 */
public abstract class BaseErrorHandler extends TaskCallback {

    public abstract boolean handleError(Throwable t);

    public abstract boolean canRetry();

    public abstract boolean shouldRetry(Throwable t);
}
