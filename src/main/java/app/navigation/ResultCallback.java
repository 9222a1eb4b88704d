/*
 * Single-method callback, so it can be written as a lambda; T is whatever the started action
 * produces.
 */
package app.navigation;

/**
 * Receives the result of an action started with NavigationRequest.startWithCallback.
 */
public interface ResultCallback<T> {

    void onResult(T result);
}
