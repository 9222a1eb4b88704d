/*
 * Generic holder whose setItems takes an ArrayList and an append flag.
 */
package app.callback2;

import java.util.ArrayList;

public class ListHolder<T> {
    public void setItems(final ArrayList<T> items, final boolean append) {
        throw null;
    }
}
