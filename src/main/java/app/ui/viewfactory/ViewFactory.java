/*
 * Serializable factory that creates a view of type T and binds an item at a given position to it.
 */
package app.ui.viewfactory;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ViewFactory<T extends View> extends Serializable {
    T create(Context context);

    void bind(Context context, int position, Object item, T view);
}
