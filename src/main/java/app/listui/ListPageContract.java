package app.listui;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Page contract that RefreshListPresenter calls for paging, reloading and creating the adapter.
 */
public interface ListPageContract extends PageContract {
    void loadMore();

    void reloadData();

    BaseQuickAdapter createAdapter();
}
