/*
 * Listener told a new index and the MediaFolder at that index.
 */
package app.callback2;

import media.MediaFolder;

public interface IndexCallback {
    void onIndexChanged(int index, MediaFolder item);
}
