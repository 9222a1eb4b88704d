/*
 * Makes a whole row tappable and shows a title and subtitle in it.
 * TitleSubtitleJumpBarHolder_ViewBinding fills the three views, afterBind puts a single click
 * handler on mRootView, and chained setters fill the text and toggle the divider.
 */
package com.fendetor.aixinchou.common.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

import app.ui.events.SafeClickListener;

public class TitleSubtitleJumpBarHolder extends BaseViewHolder2 {
    private JumpListener listener;
    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.divider_line)
    View mDividerLine;

    @Override
    protected int getContentId() {
        return R.layout.sdchou_common_two_title_jump;
    }

    @Override
    protected void afterBind() {
        // The handler sits on the root rather than on a child view, so a tap anywhere in the row
        // calls onJump, as long as a JumpListener has been set.
        mRootView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.onJump();
                }
            }
        });
    }

    public TitleSubtitleJumpBarHolder setJumpListener(JumpListener listener) {
        this.listener = listener;
        return this;
    }

    public TitleSubtitleJumpBarHolder setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public TitleSubtitleJumpBarHolder setSubTitle(String title) {
        mTvSubTitle.setText(title);
        return this;
    }

    public TitleSubtitleJumpBarHolder setDividerVisible(boolean visible) {
        // INVISIBLE keeps the divider's space, so the row height stays the same either way.
        // SDChouNavigationHolder uses GONE for its divider instead.
        mDividerLine.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public interface JumpListener {
        void onJump();
    }
}
