/*
 * Shows a horizontal row of home-page service cards inside a container that can be hidden.
 * afterBind sets up the RecyclerView with a one-span NestedGridLayoutManager turned horizontal, a
 * HorizontalSpaceDecoration and an empty BaseRecyclerAdapter. setItems later hands the card list
 * to that adapter, so it must be called after binding.
 */
package com.fendetor.aixinchou.home.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvotia.base.adapter.BaseAdapterItem;
import com.zenvotia.base.adapter.BaseRecyclerAdapter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.zenvotia.base.widget.NestedGridLayoutManager;
import com.fendetor.aixinchou.R;

import java.util.List;

import app.image.HorizontalSpaceDecoration;

public class HomeServiceHolder extends BaseViewHolder2 {


    @BindView(R.id.rv_reason)
    RecyclerView mRvNews;

    @BindView(R.id.rlContainer)
    LinearLayout rlContainer;

    /**
     * Created in afterBind and null until then, so calling setItems before binding would throw a
     * NullPointerException.
     */
    private BaseRecyclerAdapter<BaseAdapterItem> adapter;

    public HomeServiceHolder setItems(List<BaseAdapterItem> item) {
        adapter.setItems(item, true);
        return this;
    }

    @Override
    protected void afterBind() {
        LinearLayoutManager manager = new NestedGridLayoutManager(mActivityContext.getActivity(), 1);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvNews.setLayoutManager(manager);
        mRvNews.addItemDecoration(new HorizontalSpaceDecoration());
        adapter = new BaseRecyclerAdapter<>(mActivityContext);
        mRvNews.setAdapter(adapter);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden container takes no space in the home layout.
     */
    public void setContainerVisible(boolean visible) {
        rlContainer.setVisibility(visible
                ? View.VISIBLE
                : View.GONE);
    }

    @Override
    protected int getContentId() {
        return R.layout.sdchou_home_service;
    }
}
