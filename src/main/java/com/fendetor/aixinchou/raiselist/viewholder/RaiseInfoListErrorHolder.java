/*
 * Shows the page used when loading the fundraising list fails. A tap anywhere on its root layout
 * asks a listener to reload.
 */
package com.fendetor.aixinchou.raiselist.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

import app.ui.events.SafeClickListener;

/**
 * - 筹款列表页请求数据失败的错误页面
 */
public class RaiseInfoListErrorHolder extends BaseViewHolder2 {

    @BindView(R.id.rl_raise_error_root)
    RelativeLayout mRlRaiseErrorRoot;

    private IEventListener mIEventListener;

    @Override
    protected void afterBind() {
        // The whole root takes the click, not a single button, so any tap on the error page
        // triggers refresh. Without a listener set, the tap is ignored.
        mRlRaiseErrorRoot.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mIEventListener != null) {
                    mIEventListener.refresh();
                }
            }
        });
    }

    @Override
    protected int getContentId() {
        return R.layout.sdchou_raise_info_list_error;
    }

    public interface IEventListener {
        void refresh();
    }

    /**
     * Chainable, and replaces any earlier listener.
     */
    public RaiseInfoListErrorHolder setIEventListener(IEventListener iEventListener) {
        this.mIEventListener = iEventListener;
        return this;
    }
}
