/*
 * Drives an icon and title row with its own layout and OnSubJumpClickListener, and lets callers
 * show or hide the divider. A tap anywhere on the root calls the listener if one is set. Setters
 * return this for chaining.
 */
package com.fendetor.aixinchou.common.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

import app.ui.events.SafeClickListener;

public class IconTitleJumpSubBarHolder extends BaseViewHolder2 {
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.divider_line)
    View mDividerLine;
    private OnSubJumpClickListener clickListener;

    @Override
    protected void afterBind() {
        // The listener is read at tap time, so taps before setClickListener do nothing.
        mRootView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(clickListener!=null){
                    clickListener.onSubJumpClick();
                }
            }
        });
    }

    public IconTitleJumpSubBarHolder setDividerVisible(boolean isShow)
    {
        // Hiding uses INVISIBLE, not GONE, so the divider keeps its space and the row height does
        // not change.
        mDividerLine.setVisibility(isShow?View.VISIBLE:View.INVISIBLE);
        return this;
    }

    public IconTitleJumpSubBarHolder setClickListener( OnSubJumpClickListener clickListener)
    {
        this.clickListener=clickListener;
        return this;
    }

    @Override
    protected int getContentId() {
        return R.layout.sdchou_common_icon_title_jump_sub;
    }

    public IconTitleJumpSubBarHolder setIcon(int resId)
    {
        mIvIcon.setImageResource(resId);
        return this;
    }


    public   IconTitleJumpSubBarHolder setTitle(int resId)
    {
        mTvTitle.setText(resId);
        return this;
    }


    public interface OnSubJumpClickListener{
        void onSubJumpClick();
    }
}
