/*
 * Listener contract notified, with no arguments, when something is dismissed.
 */
package app.callback2;

public interface DismissCallback {
    void onDismiss();
}
