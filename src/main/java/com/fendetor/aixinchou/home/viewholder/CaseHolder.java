/*
 * Holds a horizontal list of case cards. afterBind gives the RecyclerView a horizontal linear
 * layout manager, an adapter and a snap helper, and setCaseList passes the item list to that
 * adapter. setCaseList must run after afterBind, because the adapter is created there and is null
 * before.
 */
package com.fendetor.aixinchou.home.viewholder;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import butterknife.BindView;

import com.zenvotia.base.adapter.BaseAdapterItem;
import com.zenvotia.base.adapter.BaseRecyclerAdapter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

import java.util.List;

public class CaseHolder extends BaseViewHolder2 {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private LinearSnapHelper snapHelper;
    /**
     * Built in afterBind with the holder's activity context. It is the only path by which
     * setCaseList reaches the list.
     */
    private BaseRecyclerAdapter<BaseAdapterItem> adapter;

    public CaseHolder setCaseList(List<BaseAdapterItem> list) {
        adapter.setItems(list, true);
        return this;
    }

    @Override
    protected void afterBind() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivityContext.getActivity(), RecyclerView.HORIZONTAL, false));
        snapHelper = new LinearSnapHelper();
        adapter = new BaseRecyclerAdapter<>(mActivityContext);
        mRecyclerView.setAdapter(adapter);
        // Attached after the adapter is set. When a fling ends, the list settles with the item
        // nearest the center aligned to the center.
        snapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.setFocusable(false);
    }

    @Override
    protected int getContentId() {
        return R.layout.sdchou_home_case;
    }

}
