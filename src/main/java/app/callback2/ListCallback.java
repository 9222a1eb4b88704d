/*
 * Generic listener handed a loaded List of items of type T.
 */
package app.callback2;

import java.util.List;

public interface ListCallback<T> {
    void onListLoaded(List<T> datas);
}
