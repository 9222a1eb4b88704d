/*
 * Shows the page used when the fundraising list is empty and passes taps on its raise button to a
 * listener that the owner sets. The listener is read when the tap happens, so it can be set at any
 * time, and taps before that do nothing.
 */
package com.fendetor.aixinchou.raiselist.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

import app.ui.events.SafeClickListener;

/**
 * - 筹款列表页为空时的页面
 */
public class RaiseInfoListEmptyHolder extends BaseViewHolder2 {

    @BindView(R.id.tv_raise)
    TextView mTvRaise;

    private IEventListener mIEventListener;

    @Override
    protected void afterBind() {
        mTvRaise.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mIEventListener != null) {
                    mIEventListener.onRaiseClick();
                }
            }
        });

    }

    @Override
    protected int getContentId() {
        return R.layout.sdchou_raise_info_list_empty;
    }

    public interface IEventListener {
        void onRaiseClick();
    }

    /**
     * Returns this so the call can be chained right after construction. It replaces any earlier
     * listener.
     */
    public RaiseInfoListEmptyHolder setIEventListener(IEventListener iEventListener) {
        this.mIEventListener = iEventListener;
        return this;
    }
}
