/*
 * Load-more footer: inflates the layout named by ResIdGroupC.second and switches between a loading
 * group and a done text. afterBind sets no state, so the layout's own visibility stays until
 * showLoading or showLoadDone is called.
 */
package com.zenvotia.base.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.resid.ResIdGroupC;

import butterknife.BindView;

import com.zenvotia.login.R;

/**
 * 默认的加载更多
 *
 */
public class DefaultLoadMoreViewHolder extends BaseViewHolder2 {
    @BindView(R.id.progressBar1)
    ProgressBar mProgressbar;

    @BindView(R.layout.gt_dialog_one_login_privacy)
    LinearLayout mLoadingGroup;

    @BindView(R.layout.gt_dialog_one_login)
    TextView mLoadDoneTv;


    @Override
    protected void afterBind() {
    }

    /**
     * Both show methods do nothing once unTrack has unbound the fields, because they check
     * mLoadingGroup for null first.
     */
    public void showLoading() {
        if (mLoadingGroup != null) {
            mLoadingGroup.setVisibility(View.VISIBLE);
            mLoadDoneTv.setVisibility(View.GONE);
        }
    }

    public void showLoadDone() {
        if (mLoadingGroup != null) {
            mLoadingGroup.setVisibility(View.GONE);
            mLoadDoneTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getContentId() {
        return ResIdGroupC.second;
    }

    /**
     * Also drops mRootView, so getRootView returns null afterwards.
     */
    @Override
    public void unTrack() {
        super.unTrack();
        mActivityContext = null;
        mRootView = null;
    }
}
