/*
 * View holder for the cached-item row. It binds its layout's image, title, reason and action
 * views, forwards taps on the action view to a listener, and offers chained setters for the
 * avatar, title and reason. The avatar setter accepts a comma-separated string and loads only its
 * first non-empty entry.
 */
package com.fendetor.aixinchou.raiselist.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

import java.util.Arrays;
import java.util.List;

import utils.ImageLoaderHelper;
import app.ui.events.SafeClickListener;

public class RaiseInfoItemCacheHolder extends BaseViewHolder2 {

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
        return R.layout.sdchou_raise_info_item_cache;
    }

    private IEventListener mIEventListener;

    @Override
    protected void afterBind() {
        // The listener field is read at tap time, so a listener set after binding still receives
        // taps. Taps made while no listener is set are dropped.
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
     * Example: ",a.png,b.png" splits into "", "a.png" and "b.png", and a.png is loaded with the
     * default head placeholder. If no piece is non-empty, firstHead stays empty and is passed on
     * unchanged. A null or empty argument skips loading entirely, leaving the image view
     * untouched.
     */
    public RaiseInfoItemCacheHolder setHeadIcon(String headIcon) {
        if (!TextUtils.isEmpty(headIcon)) {
            List<String> holes = Arrays.asList(headIcon.split(","));
            String firstHead = "";
            for (String url : holes) {
                if (!TextUtils.isEmpty(url)) {
                    firstHead = url;
                    break;
                }
            }
            ImageLoaderHelper.loadUrlImageWithPlaceholder(mActivityContext.getActivity(),
                firstHead, mIvDisplay, R.mipmap.sdchou_mine_head_def);
            return this;
        } else {
            return this;
        }

    }

    public RaiseInfoItemCacheHolder setIEventListener(IEventListener listener) {
        mIEventListener = listener;
        return this;
    }

    public RaiseInfoItemCacheHolder setReason(String reason) {
        mTvRejectReason.setText(reason);
        return this;
    }

    public RaiseInfoItemCacheHolder setTitle(String title) {
        mTvRejectTitle.setText(title);
        return this;
    }

}
