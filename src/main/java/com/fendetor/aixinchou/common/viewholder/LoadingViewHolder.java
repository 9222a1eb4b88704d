/*
 * Wraps the loading layout and shows or hides its root on request.
 */
package com.fendetor.aixinchou.common.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

public class LoadingViewHolder extends BaseViewHolder2 {
    @BindView(R.id.loading_root)
    RelativeLayout mLoadingRoot;

    @Override
    protected void afterBind() {

    }

    @Override
    protected int getContentId() {
        return R.layout.sdchou_loading;
    }

    public LoadingViewHolder setLoadingVisible(boolean isShow) {
        // The check makes the call do nothing while the root is not bound; GONE removes the
        // loading area from layout entirely.
        if (mLoadingRoot != null) {
            mLoadingRoot.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        return this;
    }
}
