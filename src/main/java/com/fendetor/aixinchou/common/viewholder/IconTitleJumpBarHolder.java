/*
 * Drives a row that shows an icon, a title and a divider, where a tap anywhere on the root reports
 * to an optional OnJumpClickListener. Setters return this, so a row can be set up in one chained
 * call after binding.
 */
package com.fendetor.aixinchou.common.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

import app.ui.events.SafeClickListener;

public class IconTitleJumpBarHolder extends BaseViewHolder2 {
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.divider_line)
    View mDividerLine;
    private OnJumpClickListener clickListener;

    @Override
    protected void afterBind() {
        // The listener is read at tap time, so it can be set before or after binding; taps with no
        // listener do nothing.
        mRootView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(clickListener!=null){
                    clickListener.onJumpClick();
                }
            }
        });
    }

    public IconTitleJumpBarHolder setClickListener( OnJumpClickListener clickListener)
    {
        this.clickListener=clickListener;
        return this;
    }

    @Override
    protected int getContentId() {
        return R.layout.sdchou_common_icon_title_jump;
    }

    public IconTitleJumpBarHolder setIcon(int resId)
    {
        mIvIcon.setImageResource(resId);
        return this;
    }


    /**
     * Takes a string resource ID; setTitleText takes a literal string instead.
     */
    public   IconTitleJumpBarHolder setTitle(int resId)
    {
        mTvTitle.setText(resId);
        return this;
    }

    public   IconTitleJumpBarHolder setTitleText(String msg)
    {
        mTvTitle.setText(msg);
        return this;
    }

    public interface OnJumpClickListener{
        void onJumpClick();
    }
}
