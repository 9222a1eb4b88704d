/*
 * Fills a user-info block: avatar, name, two icon-and-label entries, an unread badge and a
 * right-side area, set through chained setters that return the holder. afterBind attaches click
 * listeners to four regions: the head, the two entries and the right area. Each region forwards to
 * its own UserInfoListener method, but only if a listener is set when the click arrives.
 * setNotLoggedIn and loadAvatar both fall back on the same default head image.
 */
package com.fendetor.aixinchou.mine.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.zenvotia.common.view.CircleImageView;
import com.fendetor.aixinchou.R;

import app.util3.AppContext;

import utils.ImageLoaderHelper;

public class UserInfoHolder extends BaseViewHolder2 {
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_my_raise)
    ImageView mIvMyRaise;
    @BindView(R.id.tv_my_raise)
    TextView mTvMyRaise;
    @BindView(R.id.iv_raise_tip)
    ImageView mIvRaiseTip;
    @BindView(R.id.tv_raise_tip)
    TextView mTvRaiseTip;
    @BindView(R.id.tv_unread)
    TextView mTvUnread;
    @BindView(R.id.ll_my_raise)
    RelativeLayout mLlMyRaise;
    @BindView(R.id.ll_raise_tip)
    RelativeLayout mLlRaiseTip;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.rl_right)
    FrameLayout rlRight;

    @BindView(R.id.tv_raist_tip_label)
    TextView mTvRaistTipLabel;
    private UserInfoListener listener;

    /**
     * Shows the default head image and the not-logged-in string resolved through AppContext; the
     * badge, the entries and any listener are left as they were.
     */
    public UserInfoHolder setNotLoggedIn() {
        mIvHead.setImageResource(R.mipmap.sdchou_mine_head_def);
        setName(AppContext.getString(R.string.sdchou_login_not_login));
        return this;
    }

    public UserInfoHolder loadAvatar(String url) {
        ImageLoaderHelper.loadUrlImageWithPlaceholder(mActivityContext.getActivity(), url, mIvHead, R.mipmap.sdchou_mine_head_def);
        return this;
    }

    public UserInfoHolder setListener(UserInfoListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The int setters expect drawable or string resource ids, not raw values.
     */
    public UserInfoHolder setMyRaiseIcon(int id) {
        mIvMyRaise.setImageResource(id);
        return this;
    }

    public UserInfoHolder setMyRaiseText(int id) {
        mTvMyRaise.setText(id);
        return this;
    }

    public UserInfoHolder setName(String name) {
        mTvName.setText(name);
        return this;
    }

    public UserInfoHolder setRaiseTipText(int id) {
        mTvRaiseTip.setText(id);
        return this;
    }

    public UserInfoHolder setRaiseTipIcon(int id) {
        mIvRaiseTip.setImageResource(id);
        return this;
    }

    /**
     * Counts below 1, including negatives, hide the badge; 1 to 99 show the number, and anything
     * larger is capped as 99+. For example, 0 hides the badge, 42 shows 42 and 150 shows 99+.
     */
    public UserInfoHolder setUnreadCount(int num) {
        if (num < 1) {
            mTvUnread.setVisibility(View.GONE);
        } else {
            // Both branches below overwrite this, so the empty start value is never shown.
            String s = "";
            if (num > 99) {
                s = "99+";
            } else {
                s = num + "";
            }
            mTvUnread.setText(s);
            // Made visible again here because an earlier count below 1 may have hidden the badge.
            mTvUnread.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @Override
    protected void afterBind() {
        // The listener is read on every click, so setListener may run before or after afterBind,
        // and each region stays tied to its own callback.
        mLlRaiseTip.setOnClickListener(new app.ui.events.SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.onRaiseTipClick();
                }
            }
        });

        mLlMyRaise.setOnClickListener(new app.ui.events.SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.onMyRaiseClick();
                }
            }
        });

        mRlHead.setOnClickListener(new app.ui.events.SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.onHeadClick();
                }
            }
        });

        rlRight.setOnClickListener(new app.ui.events.SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });
    }

    @Override
    protected int getContentId() {
        return R.layout.sdchou_mine_user_info;
    }


    public interface UserInfoListener {
        void onHeadClick();

        void onMyRaiseClick();

        void onRaiseTipClick();

        void onRightClick();
    }
}
