/*
 * Holds the empty-state layout and lets callers resize its inner empty view.
 */
package com.fendetor.aixinchou.common.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

public class EmptyViewHolder extends BaseViewHolder2 {
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.empty_root)
    ViewGroup mEmptyGroup;

    @Override
    protected void afterBind() {

    }

    @Override
    public int getContentId() {
        return R.layout.sdchou_common_empty_holder_layout;
    }

    /**
     * Casts to LinearLayout.LayoutParams, so empty_view must sit directly inside a LinearLayout;
     * returns this so calls can be chained.
     */
    public EmptyViewHolder setEmptySize(int width, int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) (mEmptyView.getLayoutParams());
        lp.width = width;
        lp.height = height;
        mEmptyView.setLayoutParams(lp);
        return this;
    }
}
