/*
 * A linear layout manager that reports it cannot scroll vertically, so the RecyclerView leaves
 * vertical scrolling to its scrolling parent.
 */
package com.zenvotia.base.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager for a list nested in a scrolling parent: the list does not scroll
 * vertically itself, so the parent scrolls it.
 */
public class NestedLinearLayoutManager extends LinearLayoutManager {

    public NestedLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
