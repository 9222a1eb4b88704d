/*
 * Generic listener that receives one value of type T per call.
 */
package app.callback2;

public interface ValueCallback2<T> {
    void onValue(T data);
}
