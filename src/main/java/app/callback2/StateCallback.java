/*
 * Listener with three argument-free hooks for start, pause and stop.
 */
package app.callback2;

public interface StateCallback {
    void onStart();
    void onPause();
    void onStop();
}
