/*
 * Lists news items vertically in a RecyclerView nested in the home page. afterBind creates a
 * NestedLinearLayoutManager and an empty BaseRecyclerAdapter, and setItems then passes the list to
 * that adapter.
 */
package com.fendetor.aixinchou.home.viewholder;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvotia.base.adapter.BaseAdapterItem;
import com.zenvotia.base.adapter.BaseRecyclerAdapter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.zenvotia.base.widget.NestedLinearLayoutManager;
import com.fendetor.aixinchou.R;

import java.util.List;

public class NewsHolder extends BaseViewHolder2 {

    @BindView(R.id.rv_reason)
    RecyclerView mRvNews;

    /**
     * Null until afterBind runs, so setItems must follow binding or it throws a
     * NullPointerException.
     */
    private BaseRecyclerAdapter<BaseAdapterItem> adapter;

    /**
     * Returns this so the call can be chained with other holder setup.
     */
    public NewsHolder setItems(List<BaseAdapterItem> item) {
        adapter.setItems(item, true);
        return this;
    }

    @Override
    protected void afterBind() {
        LinearLayoutManager manager = new NestedLinearLayoutManager(mActivityContext.getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvNews.setLayoutManager(manager);
        adapter = new BaseRecyclerAdapter<>(mActivityContext);
        mRvNews.setAdapter(adapter);
    }

    @Override
    protected int getContentId() {
        return R.layout.sdchou_home_news;
    }
}
