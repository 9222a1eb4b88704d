package app.callback2;

import app.model.IndexItem;

public interface IndexCallback {
    void onIndexChanged(int index, IndexItem item);
}
