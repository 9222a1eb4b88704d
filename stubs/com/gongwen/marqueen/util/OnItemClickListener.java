// Stand-in for MarqueeViewLibrary (com.gongwen.marqueen), which is not served here: the item tap callback.
package com.gongwen.marqueen.util;

import android.view.View;

public interface OnItemClickListener<V extends View, E> {
    void onItemClick(V mView, E mData, int mPosition);
}
