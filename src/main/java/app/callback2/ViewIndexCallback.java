/*
 * Listener handed an Android View together with its integer index.
 */
package app.callback2;

import android.view.View;

public interface ViewIndexCallback {
    void onViewIndex(View view, int index);
}
