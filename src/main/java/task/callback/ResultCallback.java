package task.callback;

/**
 * @param <T> the type of callback data.
 */
public abstract class ResultCallback<T> extends BaseErrorHandler {
    /**
     * Called with the callback data of type T.
     */
    public abstract void onResult(T t);
}
