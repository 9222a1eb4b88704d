/*
 * Two abstract callbacks: success with the parsed value and error with the failure. A subclass
 * must be concrete or anonymous with T fixed, or there is no type argument to read.
 */
package http.callback;

/**
 * Result callback of one HTTP call. It is a class, not an interface, because the HTTP service
 * reads the response type from the callback's generic superclass (new HttpCallback<User>() {...}
 * gives User).
 */
public abstract class HttpCallback<T> {

    public abstract void onSDHttpSuccess(T t);

    public abstract void onSDHttpError(Throwable error);
}
