/*
 * A settings row with left and right text, an optional right arrow and a divider, configured
 * through chained setters that each return the holder. Text setters come in resource-id and String
 * overloads. Visibility setters use INVISIBLE, so hidden pieces keep their space. afterBind makes
 * the root view the click target and forwards clicks to ClickListener.onItemClick only if a
 * listener is set at click time.
 */
package com.fendetor.aixinchou.mine.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

public class SettingJumpBarHolder extends BaseViewHolder2 {
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.divider_line)
    View mDividerLine;
    @BindView(R.id.iv_right_arrow)
    ImageView mIvRightArrow;
    /**
     * Public and read on each click, so it can be replaced or set to null at any time; null makes
     * row clicks do nothing.
     */
    public ClickListener listener;

    public SettingJumpBarHolder setDividerVisible(boolean visible) {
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

    public SettingJumpBarHolder setListener(ClickListener listener) {
        this.listener = listener;
        return this;
    }

    public SettingJumpBarHolder setLeftText(int id) {
        mTvLeft.setText(id);
        return this;
    }

    public SettingJumpBarHolder setLeftText(String text) {
        mTvLeft.setText(text);
        return this;
    }

    public SettingJumpBarHolder setArrowVisible(boolean visible) {
        // INVISIBLE keeps the arrow's space reserved in the layout.
        mIvRightArrow.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public SettingJumpBarHolder setRightText(int id) {
        mTvRight.setText(id);
        return this;
    }

    public SettingJumpBarHolder setRightText(String text) {
        mTvRight.setText(text);
        return this;
    }

    @Override
    protected int getContentId() {
        return R.layout.sdchou_setting_jump_bar;
    }


    public interface ClickListener {
        void onItemClick();
    }
}
