/*
 * Wraps a layout that contains a SmartRefreshLayout and a RecyclerView, turning pull-to-refresh
 * and load-more into calls on a ListPageContract listener. All setup runs once, from the
 * constructor through initView, and the same listener also supplies the adapter that getAdapter
 * later returns. Both gesture callbacks close their own spinner through finishRefreshing, so the
 * header and footer never wait for the listener's data.
 */
package app.listui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fendetor.aixinchou.R;

import mvp.BasePresenter;
import mvp.PresenterBase;

/**
 * Sets up pull-to-refresh and load-more on a vertical RecyclerView, passing both gestures on to a
 * ListPageContract listener.
 */
public class RefreshListPresenter extends BasePresenter implements PageContract {
    private RecyclerView recyclerView;
    View rootView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Set once in initView from the listener's createAdapter; getAdapter returns this same
     * instance.
     */
    private BaseQuickAdapter adapter;
    PageContract listener;

    private boolean loadMoreEnabled = true;

    public RefreshListPresenter(View view, PageContract listener) {
        initView(view, listener);
    }

    @Override
    public PresenterBase getPresenter() {
        return null;
    }


    @Override
    public void initData() {

    }

    /**
     * Called from the constructor, so an override runs before any field initializers of a subclass
     * have been applied.
     */
    protected void initView(View view, PageContract listener) {
        rootView = view;
        // The view must contain refresh_com and rv_com; if either is missing, setup fails at its
        // first use.
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_com);
        this.listener = listener;
        // With a finish duration of 0, the header and footer close with no delay.
        refreshLayout.setRefreshHeader(new ClassicsHeader(rootView.getContext()).setFinishDuration(0));
        refreshLayout.setRefreshFooter(new ClassicsFooter(rootView.getContext()).setFinishDuration(0));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With a listener that is only a PageContract, a gesture does nothing except close
                // the spinner.
                if (RefreshListPresenter.this.listener instanceof ListPageContract) {
                    ((ListPageContract) RefreshListPresenter.this.listener).reloadData();
                }
                // The spinner closes right after the listener is called, even if its load finishes
                // later.
                finishRefreshing();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (RefreshListPresenter.this.listener instanceof ListPageContract) {
                    ((ListPageContract) RefreshListPresenter.this.listener).loadMore();
                }
                finishRefreshing();
            }
        });
        // This reads the field's value once, during setup, and later changes to the field are not
        // applied.
        refreshLayout.setEnableLoadMore(loadMoreEnabled);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_com);

        // A vertical LinearLayoutManager stacks the items in a single column, top to bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Unlike the callbacks above, this cast is not checked, so a listener that is not a
        // ListPageContract throws ClassCastException.
        adapter = ((ListPageContract) listener).createAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View getView() {
        return rootView;
    }

    /**
     * The two checks are independent: if both animations are running, both are closed, and if
     * neither is running, nothing happens. The true argument marks each as finished with success.
     */
    private void finishRefreshing(){
        if(refreshLayout.isRefreshing()){
            refreshLayout.finishRefresh(true);
        }
        if(refreshLayout.isLoading()){
            refreshLayout.finishLoadMore(true);
        }
    }


    /**
     * Returns the adapter that the listener created during construction.
     */
    public BaseQuickAdapter getAdapter(){
        return adapter;
    }
}
