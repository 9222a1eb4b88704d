/*
 * Gives names to the view ids the list layouts declare, grouped by the layout they come from, so
 * list code reads them through this class. Each field equals the R.id value it copies.
 */
package app.resid;

import com.fendetor.aixinchou.R;

/**
 * View ids bound by the base list fragment and its default list holders.
 */
public final class ListViewIds {
    // fragment_refresh_recycler
    public static final int refreshView = R.id.refresh_view;
    public static final int recyclerView = R.id.recycler_view;
    public static final int emptyGroup = R.id.fl_empty_group;
    public static final int errorGroup = R.id.fl_error_group;
    /**
     * All four ids above come from the same layout, so list code can look up all of them in one
     * fragment view.
     */
    public static final int stickyHeaderGroup = R.id.fl_sticky_header_group;
    // default empty / error holders
    public static final int displayTv = R.id.tv_display;
    // default load-more holder
    public static final int progressbar = R.id.pb_load_more;
    public static final int loadingGroup = R.id.ll_loading_group;
    public static final int loadDoneTv = R.id.tv_load_done;

    /**
     * Private constructor, so the class is used only for its constants.
     */
    private ListViewIds() {
    }
}
