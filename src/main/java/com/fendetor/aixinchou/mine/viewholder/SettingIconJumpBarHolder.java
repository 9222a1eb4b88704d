/*
 * A settings row holding a left label, a circular avatar loaded from a URL with the default head
 * image as placeholder, and a divider. Setters return the holder for chaining. afterBind makes the
 * whole root view clickable and forwards clicks to ClickListener.onItemClick if one is set when
 * the click arrives.
 */
package com.fendetor.aixinchou.mine.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.zenvotia.common.view.CircleImageView;
import com.fendetor.aixinchou.R;

import utils.ImageLoaderHelper;

public class SettingIconJumpBarHolder extends BaseViewHolder2 {
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.divider_line)
    View mDividerLine;
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    public ClickListener listener;

    public SettingIconJumpBarHolder setDividerVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the divider's space reserved, so the surrounding layout
        // does not shift when it is hidden.
        mDividerLine.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    @Override
    protected void afterBind() {
        mRootView.setOnClickListener(new app.ui.events.SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.onItemClick();
                }
            }

        });
    }

    public SettingIconJumpBarHolder setListener(ClickListener listener) {
        this.listener = listener;
        return this;
    }

    public SettingIconJumpBarHolder loadIcon(String url){
        ImageLoaderHelper.loadUrlImageWithPlaceholder(mActivityContext.getActivity(), url, mIvHead, R.mipmap.sdchou_mine_head_def);
        return this;
    }

    public SettingIconJumpBarHolder setLeftText(int id) {
        // Takes a string resource id; a number that is not a valid resource makes TextView throw
        // Resources.NotFoundException.
        mTvLeft.setText(id);
        return this;
    }

    @Override
    protected int getContentId() {
        return R.layout.sdchou_setting_icon_jump_bar;
    }


    public interface ClickListener {
        void onItemClick();
    }
}
