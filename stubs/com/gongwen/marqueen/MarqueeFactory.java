// Stand-in for MarqueeViewLibrary (com.gongwen.marqueen), which is not served here: builds one item
// view per data item for a MarqueeView.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    protected List<E> datas;
    protected List<T> mViews;
    private MarqueeView mMarqueeView;

    public MarqueeFactory(Context context) {
        this.mContext = context;
    }

    protected abstract T generateMarqueeItemView(E data);

    /** Sets (or replaces) the items and rebuilds their views; an attached MarqueeView shows the new ones. */
    public void setData(List<E> datas) {
        this.datas = datas == null ? new ArrayList<E>() : datas;
        mViews = new ArrayList<>();
        for (E data : this.datas) {
            mViews.add(generateMarqueeItemView(data));
        }
        if (mMarqueeView != null) {
            mMarqueeView.setMarqueeFactory(this);
        }
    }

    public List<E> getData() {
        return datas;
    }

    public List<T> getMarqueeViews() {
        return mViews == null ? new ArrayList<T>() : mViews;
    }

    void setAttachedToMarqueeView(MarqueeView marqueeView) {
        this.mMarqueeView = marqueeView;
    }
}
