/*
 * View holder for the rejected-case row. It binds an image, a title, a reason and an action view
 * from its layout, passes taps on the action view to a listener, and offers chained setters for
 * each field. Unlike the cached-item holder, its avatar setter hands the string to the loader
 * unchanged, with no splitting or empty check.
 */
package com.fendetor.aixinchou.raiselist.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

import utils.ImageLoaderHelper;
import app.ui.events.SafeClickListener;

public class RaiseInfoItemRejectHolder extends BaseViewHolder2 {

    @BindView(R.id.iv_display)
    ImageView mIvDisplay;

    @BindView(R.id.tv_reject_title)
    TextView mTvRejectTitle;

    @BindView(R.id.tv_rejectReason)
    TextView mTvRejectReason;

    @BindView(R.id.tv_action)
    TextView mTvAction;

    public interface IEventListener {
        public void onActionClick();
    }

    @Override
    protected int getContentId() {
        return R.layout.sdchou_raise_info_item_reject;
    }

    private IEventListener mIEventListener;

    @Override
    protected void afterBind() {
        // The listener is looked up at tap time, so taps before setIEventListener, or while it is
        // null, do nothing.
        mTvAction.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (null != mIEventListener) {
                    mIEventListener.onActionClick();
                }
            }
        });
    }

    /**
     * The whole string goes to the loader with the default head placeholder, even when it is null
     * or empty.
     */
    public RaiseInfoItemRejectHolder setHeadIcon(String headIcon) {
        ImageLoaderHelper.loadUrlImageWithPlaceholder(mActivityContext.getActivity(),
            headIcon, mIvDisplay, R.mipmap.sdchou_mine_head_def);
        return this;
    }

    public RaiseInfoItemRejectHolder setIEventListener(IEventListener listener) {
        mIEventListener = listener;
        return this;
    }

    public RaiseInfoItemRejectHolder setReason(String reason) {
        mTvRejectReason.setText(reason);
        return this;
    }

    public RaiseInfoItemRejectHolder setTitle(String title) {
        mTvRejectTitle.setText(title);
        return this;
    }
}
