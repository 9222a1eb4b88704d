/*
 * Listener contract for a confirm-or-cancel choice, one hook each.
 */
package app.callback2;

public interface ActionCallback {
    void onConfirm();
    void onCancelAction();
}
