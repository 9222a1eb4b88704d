// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout), which is not
// served (the served 2.x AARs are built against the old support library): what a header or footer
// gives the layout.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The library's interface also has methods for moving, spinner style and colors.
 */
public interface RefreshInternal {

    View getView();

    /** Told on every change of the layout's state. */
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** The refresh or load has finished; returns how long (ms) to keep showing it before closing. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
