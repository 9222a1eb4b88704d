/*
 * Implements a pull-to-refresh, paged list screen: a pull or refresh() resets paging and calls the
 * subclass's dataAcquire, and the subclass hands each page back through updateData(List), which
 * fills the adapter, advances the page counter and decides whether the end is reached. With paging
 * on, a load-more footer item sits at the end of the adapter, and its status (loading, no more,
 * empty, failed) is passed to a LoadMoreListener whenever it changes or the footer is bound.
 * Scrolling to the last item starts the next page, while the flags mIsRequestServer, mIsBottom,
 * mIsUpdataFinished and mIsNeedRefresh allow one request at a time and queue a refresh that
 * arrives during one. An adapter observer switches between the list and the empty view as items
 * change, and scrollToPosition brings a target row to the top in one or two steps.
 */
package com.zenvotia.base.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.lifecycle3.LayoutIds;

import butterknife.BindView;

import com.jph.takephoto.R;
import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.adapter.BaseAdapterItem;
import com.zenvotia.base.adapter.BaseRecyclerAdapter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.zenvotia.base.viewholder.DefaultListEmptyHolder;
import com.zenvotia.base.viewholder.DefaultListErrorHolder;
import com.zenvotia.base.viewholder.DefaultLoadMoreViewHolder;
import com.zenvotia.base.watermark.WaterMarkRecyclerView;
import com.zenvotia.base.widget.BaseRefreshLoadingHeader;
import com.zenvotia.base.widget.DisableHorizontalMovePtrFrameLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import app.util3.AppContext;

import java.util.List;

import in.srain.cube.views.ptr.PtrHandler;

/**
 * 可刷新
 */
public abstract class BaseRefreshRecyclerFragment extends BaseV4Fragment implements PtrHandler {
    /**
     * Takes the runtime subclass's simple name, so each subclass gets its own value.
     */
    public String TAG = this.getClass().getSimpleName();

    //分页
    public static final int PAGE_COUNT = 10;
    /**
     * ButterKnife binds these views from the layout ids; they can only be used once binding has
     * run.
     */
    @BindView(R.id.zenvotia_base_refresh_view)
    DisableHorizontalMovePtrFrameLayout mRefreshView;//刷新
    @BindView(R.id.zenvotia_base_refresh_sticky_header_group)
    FrameLayout mStickyHeaderGroup;
    @BindView(R.id.zenvotia_base_refresh_recyclerview)
    WaterMarkRecyclerView mRecyclerView;
    @BindView(R.id.zenvotia_base_refresh_empty)
    ViewGroup mEmptyGroup;
    @BindView(R.id.zenvotia_base_refresh_error)
    ViewGroup mErrorGroup;

    /**
     * Created in afterBind and set to null in onDestroy; with paging on, new pages are inserted
     * before its last item so the footer stays at the end.
     */
    private BaseRecyclerAdapter<BaseAdapterItem> mAdapter;

    private RecyclerView.AdapterDataObserver mAdapterDataObserver;//观察数据变化处理样式

    private boolean mIsPullToRefresh = true;//页面是否允许下拉
    private boolean mAutoLoadMore = true;//是否允许自动加载更多
    /**
     * Footer item; it keeps its status and visibility even before a holder is bound to it.
     */
    private LoadMoreHolderAdapter mLoadMoreDataAdapter;//加载更多页面
    private LoadMoreListener mLoadMoreListener;
    private StickyHeaderChangeListener mStickyHeaderChangeListener;

    private boolean mPageBreak = true;//是否分页
    /**
     * Set by checkRequestOver when a load is admitted and cleared by finishRequest, startUpdate
     * and clearData; while it is set, updateData() refuses new loads.
     */
    private boolean mIsRequestServer = false;//是否在请求服务器中
    /**
     * Set when a page comes back empty or shorter than mPageCount, or when paging is off; blocks
     * further loads until startUpdate or clearData resets it.
     */
    private boolean mIsBottom = false;//是否已加载到底部
    /**
     * Set when a load is admitted while the previous one has not finished; updateData(List) then
     * drops the arriving result.
     */
    private boolean mIsNeedRefresh;//是否需要重新访问服务
    /**
     * Pages loaded so far, passed to dataAcquire as the page to fetch: the first request asks for
     * page 0 and each non-empty result adds one.
     */
    private int mPage = 0;//最新分页
    private int mPageCount = PAGE_COUNT;//每页数据量

    /**
     * False from the moment dataAcquire is called until finishRequest runs.
     */
    private boolean mIsUpdataFinished = true;//上次请求是否已完成

    private boolean mHasStickyHeader = false;//是否有浮动头部

    private RecyclerView.OnScrollListener mOnScrollListener;

    /**
     * Subclasses start loading the given page here and answer with updateData(List) or
     * updateError(); both end in finishRequest, and until one of them runs no further load is
     * admitted.
     */
    public abstract void dataAcquire(int page);

    /**
     * Set when the target lay below the visible range, so a second adjustment is still due after
     * the first scroll lands; mIndex holds the target and mIsMoveNeedSmooth picks which scroll
     * callback performs it.
     */
    private boolean mIsMoveToPosition = false;//跳转的position后的滚动 需要moveToPositionByScroll
    private int mIndex = 0;
    private boolean mIsMoveNeedSmooth = true;

    /**
     * 设置载入更多视图
     */
    public synchronized void setLoadMoreHolder(Class<? extends BaseViewHolder2> targetClazz, LoadMoreListener listener) {
        // Call before afterBind runs: afterBind installs the default footer only when none is set,
        // and adds whichever footer is set at that moment to the adapter.
        mLoadMoreDataAdapter = new LoadMoreHolderAdapter(targetClazz);
        mLoadMoreListener = listener;
    }

    public void setHasStickyHeader(boolean hasStickyHeader) {
        mHasStickyHeader = hasStickyHeader;
    }

    @Override
    public int getContentId() {
        return LayoutIds.fragmentRefreshRecycler;
    }

    /**
     * Order matters here: the span lookup and scroll listener read the layout manager set by
     * initRecyclerView, the footer must exist before it is added, and the observer is registered
     * last, so adding the footer does not yet trigger setViewVisible.
     */
    @Override
    public void afterBind() {
        initEmptyHolder(mEmptyGroup, mActivityContext);
        initErrorHolder(mErrorGroup, mActivityContext);
        //下拉刷新,
        mRefreshView.setPtrHandler(this);

        // The same header both follows pull progress as a UI handler and is shown as the header
        // view.
        BaseRefreshLoadingHeader header = new BaseRefreshLoadingHeader(AppContext.getContext());
        mRefreshView.addPtrUIHandler(header);
        mRefreshView.setHeaderView(header);

        mAdapter = new BaseRecyclerAdapter(mActivityContext);
        mRecyclerView.setAdapter(mAdapter);
        initRecyclerView(mRecyclerView);
        // initRecyclerView may be overridden; an override that sets no layout manager fails here
        // instead of later during scrolling.
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            throw new RuntimeException("must set layout manager in initRecyclerView");
        }
        // Each adapter item chooses its own width in columns through getSpan.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getRecyclerViewSpan(position);
                }
            });
        }
        // The internal handlers run before the listener from setOnScrollListener, so that listener
        // sees the state after any auto load or scroll correction.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //顺滑的移动
                BaseRefreshRecyclerFragment.this.smoothMoveToPositionByScroll(newState);
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For any other layout manager lastPosition stays 0, so the end test below only
                // passes when the adapter holds at most one item.
                RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                int lastPosition = 0;
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager manager = (GridLayoutManager) layoutManager;
                    //获取最后一个可见view的位置
                    lastPosition = manager.findLastVisibleItemPosition();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
                    //获取每一列最后一个可见item的positions
                    int[] lastPositions = new int[manager.getSpanCount()];
                    // Staggered columns end at different positions, so the furthest one across all
                    // spans counts as the last visible.
                    manager.findLastVisibleItemPositions(lastPositions);
                    //获取positions的最大值
                    lastPosition = findMax(lastPositions);
                } else if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    //获取最后一个可见view的位置
                    lastPosition = manager.findLastVisibleItemPosition();
                }
                // updateData() itself refuses while a request runs or the end is reached, so
                // calling it on each scroll frame near the end starts at most one request.
                if (isCanAutoUpdateData(layoutManager, lastPosition)) {
                    updateData();
                }

                BaseRefreshRecyclerFragment.this.stickyHeaderByScroll(dy);
                BaseRefreshRecyclerFragment.this.moveToPositionByScroll();
                //滚动监听
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
        // If either part is missing both are replaced, pairing DefaultLoadMoreViewHolder with a
        // listener that casts to it and reacts only to loading and no-more.
        if (mLoadMoreDataAdapter == null || mLoadMoreListener == null) {
            setLoadMoreHolder(DefaultLoadMoreViewHolder.class, new LoadMoreListener() {
                @Override
                public void onLoadEmpty(BaseViewHolder2 holder) {

                }

                @Override
                public void onLoading(BaseViewHolder2 holder) {
                    ((DefaultLoadMoreViewHolder) holder).showLoading();
                }

                @Override
                public void onLoadNoMore(BaseViewHolder2 holder) {
                    ((DefaultLoadMoreViewHolder) holder).showLoadDone();
                }

                @Override
                public void onLoadFailed(BaseViewHolder2 holder) {

                }
            });
        }
        // With paging off no footer is added, which is why setViewVisible treats 0 items rather
        // than 1 as empty.
        if (mPageBreak) {
            mAdapter.addItem(mLoadMoreDataAdapter);
        }

        // Only full changes, inserts and removals are observed; notifyItemChanged does not
        // re-check the empty state.
        mAdapterDataObserver = new RecyclerView.AdapterDataObserver() {

            @Override
            public void onChanged() {
                BaseRefreshRecyclerFragment.this.setViewVisible();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                BaseRefreshRecyclerFragment.this.setViewVisible();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                BaseRefreshRecyclerFragment.this.setViewVisible();
            }
        };
        mAdapter.registerAdapterDataObserver(mAdapterDataObserver);
    }

    private int getRecyclerViewSpan(int position) {
        // Out-of-range positions, or lookups with no adapter, fall back to one column.
        if (position < 0 || mAdapter == null || mAdapter.getItems() == null || mAdapter.getItems().size() <= position) {
            return 1;
        }
        return mAdapter.getItem(position).getSpan();
    }

    /**
     * Starts from the first entry, so the array needs at least one; e.g. {7, 9, 8} gives 9.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * 是否已滑动到最后一项，需要自动加载更多
     */
    private boolean isCanAutoUpdateData(RecyclerView.LayoutManager layoutManager, int lastPosition) {
        // With paging on more than one child must be laid out, so a list showing only the footer
        // does not load by itself; e.g. 21 items (20 rows plus footer) with last visible position
        // 20 passes, since 20 >= 21 - 1.
        return mAutoLoadMore && layoutManager.getChildCount() > (mPageBreak ? 1 : 0)
                && lastPosition >= layoutManager.getItemCount() - 1;
    }

    /**
     * 根据数据量切换空页面和列表的显示
     */
    private void setViewVisible() {
        // Returns quietly while the views are not bound.
        if (mRecyclerView == null || mEmptyGroup == null) {
            return;
        }
        // Any exception here is printed and swallowed, leaving the previous visibility in place.
        try {
            if (mPageBreak) {
                boolean emptyVisible = mAdapter.getItemCount() <= 1;//总列表中有且仅有loadMoreAdapter一个item表示没有数据
                mEmptyGroup.setVisibility(emptyVisible ? View.VISIBLE : View.GONE);
                mRecyclerView.setVisibility(emptyVisible ? View.GONE : View.VISIBLE);
                // When the footer is the only item it is hidden and set to empty, so the empty
                // view rather than a footer message is shown.
                mLoadMoreDataAdapter.setItemVisible(mAdapter.getItemCount() > 1);
                if (mAdapter.getItemCount() <= 1) {
                    mLoadMoreDataAdapter.showEmpty();
                }
            } else {
                boolean emptyVisible = mAdapter.getItemCount() <= 0;
                mEmptyGroup.setVisibility(emptyVisible ? View.VISIBLE : View.GONE);
                mRecyclerView.setVisibility(emptyVisible ? View.GONE : View.VISIBLE);
                // Without paging every result is the whole list, so the end is marked at once.
                mLoadMoreDataAdapter.showNoMore();
                mIsBottom = true;
            }
            mErrorGroup.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<BaseAdapterItem> getDataList() {
        return null != mAdapter ? mAdapter.getItems() : null;
    }

    public BaseAdapterItem getItem(int position) {
        return null != mAdapter ? mAdapter.getItem(position) : null;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Scrolls smoothly by default.
     */
    public void scrollToPosition(int index) {
        scrollToPosition(index, true);
    }

    /**
     * 滚动到指定位置
     */
    public void scrollToPosition(int index, boolean isMoveNeedSmooth) {

        //如果不是有效的RecyclerView
        if (mRecyclerView == null || !(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        //如果index越界
        if (index < 0 || index >= mAdapter.getItemCount()) {
            return;
        }
        // Target and mode are kept in fields because the far-target case finishes in a later
        // scroll callback.
        mIsMoveNeedSmooth = isMoveNeedSmooth;
        mIndex = index;
        // Ends any running fling so the visible range read by the helpers does not change while
        // offsets are computed.
        mRecyclerView.stopScroll();
        if (mIsMoveNeedSmooth){
            smoothMoveToPosition(index, (LinearLayoutManager) mRecyclerView.getLayoutManager());
        } else {
            moveToPosition(index, (LinearLayoutManager) mRecyclerView.getLayoutManager());
        }
    }

    /**
     * 直接移动到指定位置
     */
    private void moveToPosition(int index, LinearLayoutManager manager) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();

        // A target at or above the first visible row is brought to the top by scrollToPosition; a
        // visible target is scrolled by its child's top offset; a target below the screen only
        // becomes the bottom row, so mIsMoveToPosition asks onScrolled to finish. E.g. first 5,
        // last 12, index 8: child 3 with top 240 px gives scrollBy(0, 240).
        if (index <= firstItem){
            mRecyclerView.scrollToPosition(index);
        }else if (index <= lastItem){
            int top = mRecyclerView.getChildAt(index - firstItem).getTop();
            mRecyclerView.scrollBy(0,top);
        }else{
            mRecyclerView.scrollToPosition(index);
            mIsMoveToPosition = true;
        }
    }

    /**
     * Called from every onScrolled and acts once after a non-smooth far jump; the flag is cleared
     * first, so the onScrolled caused by scrollBy does not repeat the correction.
     */
    private void moveToPositionByScroll() {
        if (mIsMoveToPosition && !mIsMoveNeedSmooth){
            mIsMoveToPosition = false;
            int n = mIndex - ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            if (n >= 0 && n < mRecyclerView.getChildCount()){
                int top = mRecyclerView.getChildAt(n).getTop();
                mRecyclerView.scrollBy(0,top);
            }
        }

    }

    /**
     * 平滑移动到指定位置
     */
    private void smoothMoveToPosition(int index, LinearLayoutManager manager) {
        // 第一个可见位置
        int firstItem = manager.findFirstVisibleItemPosition();
        // 最后一个可见位置
        int lastItem = manager.findLastVisibleItemPosition();
        if (index <= firstItem){
            // 如果要跳转的位置在第一个可见项之前，则smoothScrollToPosition可以直接跳转
            mRecyclerView.smoothScrollToPosition(index);
        }else if (index <= lastItem){
            // 要跳转的位置在可见项之间
            int top = mRecyclerView.getChildAt(index - firstItem).getTop();
            mRecyclerView.smoothScrollBy(0,top);
        }else{
            // 如果要跳转的位置在最后可见项之后，则先调用smoothScrollToPosition再调用smoothMoveToPositionByScroll，否则只会滚动一个item距离
            mRecyclerView.smoothScrollToPosition(index);
            // The correction waits for the idle state in smoothMoveToPositionByScroll rather than
            // onScrolled, because the smooth scroll is still running at this point.
            mIsMoveToPosition = true;
        }
    }

    /**
     * 滚动停止后继续平滑移动到目标位置
     */
    private void smoothMoveToPositionByScroll(int newState) {
        // Only the first idle state after a far smooth scroll acts; if the target is not among the
        // laid-out children, n falls outside range and the list stays where the smooth scroll
        // stopped.
        if (mIsMoveToPosition && newState == RecyclerView.SCROLL_STATE_IDLE && mIsMoveNeedSmooth) {
            mIsMoveToPosition = false;
            int n = mIndex - ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            if (n >= 0 && n < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(n).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        }
    }

    /**
     * Replaces any previous sticky header content; a null holder leaves the current one; whether
     * it shows is decided by mHasStickyHeader in updateData(List).
     */
    public void setStickyHeaderViewHolder(BaseViewHolder2 holder) {
        if (null == holder) {
            return;
        }
        mStickyHeaderGroup.removeAllViews();
        mStickyHeaderGroup.addView(holder.getRootView());
    }

    public void setWaterMark(String waterMarkText) {
        if (mRecyclerView != null) {
            mRecyclerView.setWaterMarkText(waterMarkText);
        }
    }

    public BaseRecyclerAdapter<BaseAdapterItem> getAdapter() {
        return mAdapter;
    }

    /**
     * Subclasses can override this to build a different holder inside mEmptyGroup.
     */
    protected void initEmptyHolder(ViewGroup parent, ActivityDelegate activityContext) {
        BaseViewHolder2.createFromLayout(DefaultListEmptyHolder.class, parent, true, activityContext);
    }

    protected void initErrorHolder(ViewGroup parent, ActivityDelegate activityContext) {
        BaseViewHolder2.createFromLayout(DefaultListErrorHolder.class, parent, true, activityContext);
    }

    /**
     * Subclasses override this to set another layout manager; afterBind rejects an override that
     * sets none, and scrollToPosition only acts for LinearLayoutManager and its subclasses.
     */
    protected void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(AppContext.getContext(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * 页面可选是否下拉
     */
    public void setPullToRefresh(boolean targetValue) {
        // Read by checkCanDoRefresh on each pull, so it can change at any time.
        mIsPullToRefresh = targetValue;
    }

    /**
     * 设置是否分页
     */
    public void setPageBreak(boolean pageBreak) {
        // Read in afterBind to decide whether the footer is added, so it must be set before then;
        // it is also read on every load and visibility update.
        this.mPageBreak = pageBreak;
    }

    /**
     * 设置是否自动加载更多
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }

    public void setIStickyHeaderChangeListener(StickyHeaderChangeListener listener) {
    }

    public void setRefreshViewOverScrollMode(int overScrollMode) {
        if (null != mRecyclerView) {
            mRecyclerView.setOverScrollMode(overScrollMode);
        }
    }

    /**
     * 设置每一页的数据量
     */
    public void setPageCount(int pageCount) {
        // E.g. -5 becomes 10, while 0 is kept, so no page counts as short and the end is only
        // found by an empty result.
        mPageCount = pageCount < 0 ? PAGE_COUNT : pageCount;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // While the list shows, a pull only starts once it is scrolled to the very top; when the
        // empty or error view replaces it, pulling is allowed whenever enabled.
        if (mRecyclerView.getVisibility() == View.VISIBLE) {
            return mIsPullToRefresh && !mRecyclerView.canScrollVertically(-1);
        } else {
            return mIsPullToRefresh;
        }
    }

    /**
     * Afterwards getDataList and getItem return null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.clearItems();
            mAdapter.unregisterAdapterDataObserver(mAdapterDataObserver);
            mAdapter = null;
        }
    }

    /**
     * 清空数据
     */
    public synchronized void clearData() {
        // Resets paging but not mIsNeedRefresh or mIsUpdataFinished, so a result still in flight
        // is later handled by updateData(List) as page 0; mRecyclerView must be bound since it is
        // used even with no adapter.
        if (null != mAdapter) {
            mAdapter.clearItems();
            mIsBottom = false;
            mIsRequestServer = false;
            mPage = 0;
            mAdapter.notifyDataSetChanged();
        }
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * clear data and update ui for change ui of NoData page
     */
    public synchronized void clearDataAndUpdateUi() {
        // Calls setViewVisible directly as well, so the empty view is shown at once.
        clearData();
        setViewVisible();
    }

    public boolean canScrollVertically(int direction) {
        return mRecyclerView.canScrollVertically(direction);
    }

    public void disableWhenHorizontalMove(boolean b) {
        if (mRefreshView != null) {
            mRefreshView.disableWhenHorizontalMove(b);
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The pull header stays open until finishRequest calls refreshComplete.
        startUpdate();
    }

    public synchronized void autoPullToRefresh() {
        if (mRefreshView != null) {
            // Opens the header in code and, through onRefreshBegin, reaches the same startUpdate
            // as a manual pull.
            mRefreshView.autoRefresh(true);
        }
    }

    /**
     * Reloads from page 0 without showing the pull header.
     */
    public synchronized void refresh() {
        if (null != mRecyclerView) {
            startUpdate();
        }
    }

    public void setBackgroundColor(int color) {
        mRefreshView.setBackgroundColor(color);
    }

    /**
     * Clearing mIsRequestServer lets the reload be admitted even while an older request is open;
     * updateData() then sees mIsUpdataFinished false and only sets mIsNeedRefresh, leaving the
     * restart to finishRequest.
     */
    protected synchronized void startUpdate() {
        if (!isAdded()) {
            return;
        }
        mIsBottom = false;
        mIsRequestServer = false;
        mPage = 0;
        updateData();
    }

    /**
     * Check and set run under the fragment's lock, so two callers cannot both be admitted; e.g. of
     * two onScrolled calls at the end, the first gets true and sets the flag, the second gets
     * false.
     */
    private synchronized boolean checkRequestOver() {
        if (mIsRequestServer || mIsBottom) {
            return false;
        }
        mIsRequestServer = true;
        return true;
    }

    /**
     * Leaves mPage and mIsBottom untouched, so the next load-more or refresh asks for the same
     * page again.
     */
    public void updateError() {
        mEmptyGroup.setVisibility(View.GONE);
        mErrorGroup.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mStickyHeaderGroup.setVisibility(View.GONE);
        mLoadMoreDataAdapter.setItemVisible(false);
        finishRequest();
        mLoadMoreDataAdapter.showLoadFailed();
    }

    public synchronized void updateData(List<BaseAdapterItem> list) {
        if (!isAdded()) {
            return;
        }
        mErrorGroup.setVisibility(View.GONE);
        mEmptyGroup.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mStickyHeaderGroup.setVisibility(mHasStickyHeader ? View.VISIBLE : View.GONE);
        //如果请求过程中又触发了刷新，则结束本次请求并重新请求
        if (mIsNeedRefresh) {
            setViewVisible();
            finishRequest();
            return;
        }
        // On the first page old rows go before new ones are added: with paging on through
        // retainLastItem, which leaves one item for the footer, without paging by clearing
        // everything.
        if (mPage <= 0) {
            if (mPageBreak) {
                mAdapter.retainLastItem();
            } else {
                mAdapter.clearItems();
            }
            mRecyclerView.scrollToPosition(0);
        }
        // An empty result ends paging; on the first page it also hides the sticky header since no
        // rows lie under it.
        if (list == null || list.isEmpty()) {
            mLoadMoreDataAdapter.showNoMore();
            mIsBottom = true;
            if (mPage <= 0) {
                mStickyHeaderGroup.setVisibility(View.GONE);
            }
        } else {
            // Rows go before the last item so the footer stays at the end; e.g. 11 items (10 rows
            // plus footer) and a page of 10 inserts at position 10, giving 21.
            if (mPageBreak && mAdapter.getItemCount() > 0) {
                mAdapter.insertItems(list, mAdapter.getItemCount() - 1);
            } else {
                mAdapter.addItems(list);
            }
            // A short page marks the end; e.g. page size 10 and 7 rows sets mIsBottom. A full page
            // still allows one more load, which may come back empty.
            if (list.size() < mPageCount) {
                mLoadMoreDataAdapter.showNoMore();
                mIsBottom = true;
            }
            // Only non-empty results advance the page, so an empty one is never counted.
            mPage++;
        }
        setViewVisible();
        finishRequest();
    }

    public void notifyItemChanged(int position) {
        if (null != mAdapter) {
            mAdapter.notifyItemChanged(position);
        }
    }

    public void notifyItemRemoved(int position) {
        if (null != mAdapter) {
            mAdapter.notifyItemRemoved(position);
        }
    }

    public void notifyDataSetChanged() {
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sits between the paging logic and dataAcquire, so subclasses can override it to wrap each
     * fetch.
     */
    protected void updateData(int page) {
        dataAcquire(page);
    }

    /**
     * Looks at the row just under the sticky header's bottom edge, 80 px from the left; each row
     * view must carry its adapter position as an Integer tag for the lookup. If that row is a
     * sticky header with its top more than 2 px down, the floating header is shifted by the gap so
     * the incoming one pushes it out; e.g. header height 100 and row top 60 give translation -40.
     * Any other row resets the shift to 0.
     */
    private void stickyHeaderByScroll(int dy) {
        if (!mHasStickyHeader) {
            return;
        }
        View stickyInfoView = mRecyclerView.findChildViewUnder(80f, mStickyHeaderGroup.getMeasuredHeight() + 1);

        if (stickyInfoView == null) {
            return;
        }
        BaseAdapterItem item = getItem((Integer) stickyInfoView.getTag());
        if (!item.isStickyHeader()){
            mStickyHeaderGroup.setTranslationY(0);
            return;
        }
        if (dy < 0) {
            //如果是向上滑，取当前view的position
            ((Integer) stickyInfoView.getTag()).intValue();
        }

        int delta = stickyInfoView.getTop() - mStickyHeaderGroup.getMeasuredHeight();
        if (stickyInfoView.getTop() > 2) {
            mStickyHeaderGroup.setTranslationY(delta);
        } else {
            mStickyHeaderGroup.setTranslationY(0);
        }
    }

    /**
     * Null decorations and calls before binding are ignored.
     */
    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        if (itemDecoration == null) {
            return;
        }
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    public void removeItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        if (itemDecoration == null) {
            return;
        }
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.removeItemDecoration(itemDecoration);
    }

    public interface StickyHeaderChangeListener {
    }

    /**
     * Each method gets the footer holder; calls come when the status changes with a holder bound
     * and again each time the footer is bound, so the same status can be reported more than once.
     */
    public interface LoadMoreListener {
        //没有数据
        void onLoadEmpty(BaseViewHolder2 holder);

        //加载中
        void onLoading(BaseViewHolder2 holder);

        //已加载完毕，没有更多数据
        void onLoadNoMore(BaseViewHolder2 holder);

        //加载失败
        void onLoadFailed(BaseViewHolder2 holder);
    }

    /**
     * Footer item that remembers its last status and visibility, so settings made before a holder
     * exists are applied in bindItemHolder.
     */
    private class LoadMoreHolderAdapter<T extends BaseViewHolder2> extends BaseAdapterItem<T> {

        /**
         * Most recently bound holder; null until the first bind, in which case the show methods
         * only record the status.
         */
        private BaseViewHolder2 holder;

        /**
         * Starts at 0, which equals View.VISIBLE.
         */
        private int visibility;

        /**
         * Starts as loading and always holds one of the four constants below.
         */
        private String status = "STATUS_ON_LOADING";

        private static final String STATUS_LOADING_FAIL = "STATUS_LOADING_FAIL";
        private static final String STATUS_ON_LOADING = "STATUS_ON_LOADING";
        private static final String STATUS_LOAD_NO_MORE = "STATUS_LOAD_NO_MORE";
        private static final String STATUS_LOAD_DATA_EMPTY = "STATUS_LOAD_DATA_EMPTY";

        public LoadMoreHolderAdapter(Class<T> targetClass) {
            super(targetClass);
        }

        private void dispatchStatus() {
            switch (status) {
                case STATUS_LOAD_DATA_EMPTY: {
                    mLoadMoreListener.onLoadEmpty(holder);
                    break;
                }
                case STATUS_ON_LOADING: {
                    mLoadMoreListener.onLoading(holder);
                    break;
                }
                case STATUS_LOAD_NO_MORE: {
                    mLoadMoreListener.onLoadNoMore(holder);
                    break;
                }
                case STATUS_LOADING_FAIL: {
                    mLoadMoreListener.onLoadFailed(holder);
                    break;
                }
            }
        }

        @Override
        public void bindItemHolder(T holder, int position, int itemViewType) {
            // Keeps the holder so later show calls can update it directly, then replays the stored
            // status and visibility onto it.
            this.holder = holder;
            dispatchStatus();
            this.holder.getRootView().setVisibility(visibility);
        }

        public void showEmpty() {
            status = STATUS_LOAD_DATA_EMPTY;
            if (null != holder) {
                mLoadMoreListener.onLoadEmpty(holder);
            }
        }

        public void showLoadFailed() {
            status = STATUS_LOADING_FAIL;
            if (null != holder) {
                mLoadMoreListener.onLoadFailed(holder);
            }
        }

        public void showNoMore() {
            status = STATUS_LOAD_NO_MORE;
            if (null != holder) {
                mLoadMoreListener.onLoadNoMore(holder);
            }
        }

        public void showLoading() {
            status = STATUS_ON_LOADING;
            if (null != holder) {
                mLoadMoreListener.onLoading(holder);
            }
        }

        public void setItemVisible(boolean visible) {
            visibility = visible ? View.VISIBLE : View.GONE;
            if (null != holder) {
                holder.getRootView().setVisibility(visibility);
            }
        }
    }

    /**
     * Ends a request for both updateData(List) and updateError, and always closes the pull header.
     */
    public void finishRequest() {//请求结束
        mIsUpdataFinished = true;
        mIsRequestServer = false;
        mRefreshView.refreshComplete();
        // The flag is cleared before startUpdate, whose dataAcquire may answer at once; a result
        // that comes back while the flag is still set is dropped and loaded again.
        if (mIsNeedRefresh) {
            mIsNeedRefresh = false;
            startUpdate();
        }
    }

    /**
     * Shared entry for refresh and auto load-more; it asks dataAcquire for page mPage when
     * admitted.
     */
    private void updateData() {
        if (!isAdded()) {
            return;
        }
        //如果不能进行请求
        if (!checkRequestOver()) {
            return;
        }
        mLoadMoreDataAdapter.showLoading();
        if (mIsUpdataFinished) {//如果上次刷新已经完成区刷新，则立即刷新，否则等待完成之后刷新
            mIsUpdataFinished = false;
            updateData(mPage);
        } else {
            // The request stays marked as running; the older result that arrives next is dropped
            // by updateData(List), and finishRequest then starts the reload.
            mIsNeedRefresh = true;
        }
    }
}
