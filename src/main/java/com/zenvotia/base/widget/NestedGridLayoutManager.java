/*
 * A grid layout manager that reports it cannot scroll vertically, so the RecyclerView leaves
 * vertical scrolling to its scrolling parent.
 */
package com.zenvotia.base.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A GridLayoutManager for a grid nested in a scrolling parent: the grid does not scroll
 * vertically itself, so the parent scrolls it.
 */
public class NestedGridLayoutManager extends GridLayoutManager {

    public NestedGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
