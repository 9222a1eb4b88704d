/*
 * Generic listener that receives one typed result when work completes.
 */
package app.callback2;

public interface CompleteCallback<T> {
    void onComplete(T t);
}
