/*
 * Holds one news row in a list: it supplies the row layout, fills the bound picture, text, time,
 * divider and recommend badge through setters, and passes taps on the whole row to an optional
 * ClickListener. Each setter writes straight to a bound view, so views must be bound before any
 * setter is called. Every setter returns this, so a row can be set up in one chained expression.
 */
package com.fendetor.aixinchou.home.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

import app.ui.events.SafeClickListener;
import utils.ImageLoaderHelper;

public class NewsItemHolder extends BaseViewHolder2 {

    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.iv_recommend)
    ImageView mIvRecommend;

    @Override
    protected int getContentId() {
        return R.layout.sdchou_home_news_item;
    }

    private ClickListener clickListener;

    @Override
    protected void afterBind() {
        // clickListener is read when the tap arrives, not captured here, so setClickListener works
        // before or after binding and a later call replaces the earlier one; with no listener set,
        // a tap does nothing.
        mRootView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });
    }

    public NewsItemHolder setDividerVisible(boolean visible) {
        // INVISIBLE keeps the divider's space, so the row height stays the same whether or not the
        // line shows; the recommend badge below uses GONE and gives its space up.
        mDivider.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public NewsItemHolder setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public NewsItemHolder setRecommendVisible(boolean visible) {
        mIvRecommend.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public NewsItemHolder setPicUrl(String url) {
        // A null or empty url hides the picture with GONE so the text can use its space; otherwise
        // the picture is shown and loaded with the default news drawable passed as the
        // placeholder.
        if (TextUtils.isEmpty(url)) {
            mIvPic.setVisibility(View.GONE);
        } else {
            mIvPic.setVisibility(View.VISIBLE);
            ImageLoaderHelper.loadUrlImageWithPlaceholder(mActivityContext.getActivity(), url, mIvPic, R.drawable.sdchou_home_news_def);
        }
        return this;
    }

    public NewsItemHolder setTime(String time) {
        mTvTime.setText(time);
        return this;
    }

    public NewsItemHolder setContent(String content) {
        mTvContent.setText(content);
        return this;
    }

    public interface ClickListener {
        void onClick();
    }
}
