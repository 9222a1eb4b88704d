/*
 * Generic listener receiving either an ArrayList result or a cancellation signal.
 */
package app.callback2;

import java.util.ArrayList;

public interface ListCancelCallback<T> {
    void onListResult(final ArrayList<T> list);
    void onCancel();
}
