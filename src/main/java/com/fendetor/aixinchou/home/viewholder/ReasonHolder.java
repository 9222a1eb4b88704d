/*
 * Holds a reason block with two middle text lines and an icon area: it supplies the layout, sets
 * both texts through chained setters, and reports taps to an optional ClickListener. Only the icon
 * container gets a click handler, so taps elsewhere on the block reach no listener.
 */
package com.fendetor.aixinchou.home.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

import app.ui.events.SafeClickListener;

public class ReasonHolder extends BaseViewHolder2 {

    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    @BindView(R.id.tv2_middle)
    TextView mTv2Middle;
    @BindView(R.id.ll_icon_root)
    LinearLayout mLlIconRoot;

    @Override
    protected int getContentId() {
        return R.layout.sdchou_home_reason;
    }

    private ClickListener clickListener;

    @Override
    protected void afterBind() {
        // As in the news row, clickListener is read at tap time, so it may be set at any point;
        // when it is null, the tap is ignored.
        mLlIconRoot.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (clickListener != null) {
                    clickListener.onIconClick();
                }
            }
        });
    }

    public ReasonHolder setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public ReasonHolder setMiddleTwoText(String middleTwoText) {
        mTv2Middle.setText(middleTwoText);
        return this;
    }

    public ReasonHolder setMiddleText(String middleText) {
        mTvMiddle.setText(middleText);
        return this;
    }

    public interface ClickListener {
        void onIconClick();
    }
}
