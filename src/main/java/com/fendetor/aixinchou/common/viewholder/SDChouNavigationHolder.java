/*
 * Builds a reusable top navigation bar. SDChouNavigationHolder_ViewBinding fills the annotated
 * fields from the layout returned by getContentId, and afterBind then attaches click handlers to
 * four areas and sizes the status-bar placeholder. afterBind dereferences those fields, so it
 * depends on binding having run first. Callers set text, icons and visibility through chained
 * setters that each return this. Taps reach an optional Listener, which is read at click time.
 */
package com.fendetor.aixinchou.common.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

import app.ui.events.SafeClickListener;
import utils.StatusBarHelper;

public class SDChouNavigationHolder extends BaseViewHolder2 {
    /**
     * Null until setListener is called. Each click handler checks it when the tap happens, so taps
     * before that are ignored, and the listener can be replaced at any point.
     */
    private Listener listener;

    @BindView(R.id.navigation_back)
    FrameLayout mNavigationBack;
    @BindView(R.id.navigation_title)
    TextView mNavigationTitle;
    @BindView(R.id.navigation_right_tv)
    TextView mNavigationRightTv;
    @BindView(R.id.navigation_right_ll)
    LinearLayout mNavigationRightLl;
    @BindView(R.id.navigation_left_tv)
    TextView mNavigationLeftTv;
    @BindView(R.id.navigation_status_bar)
    View mNavigationStatusBar;
    @BindView(R.id.navigation_root)
    RelativeLayout mNavigationRoot;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_unread)
    TextView mTvUnread;
    @BindView(R.id.rl_right)
    FrameLayout mRlRight;
    @BindView(R.id.v_divider_line)
    View mVDividerLine;

    @Override
    protected int getContentId() {
        return R.layout.sdchou_base_navigation_layout;
    }

    @Override
    protected void afterBind() {
        // Each of the four handlers forwards to one Listener method. The back area goes to
        // backClick, the right text container to rightTvClick, the left text to leftTvClick, and
        // the right icon frame to rightIconClick.
        mNavigationBack.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.backClick();
                }
            }
        });
        mNavigationRightLl.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.rightTvClick();
                }
            }
        });
        mNavigationLeftTv.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.leftTvClick();
                }
            }
        });
        mRlRight.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.rightIconClick();
                }
            }
        });

        // Passes the bound placeholder view to StatusBarHelper. This needs mNavigationStatusBar to
        // be non-null already, which is why it runs here after binding.
        StatusBarHelper.setStatusBarPlaceholderHeight(mNavigationStatusBar);
    }

    public SDChouNavigationHolder setTitle(String title) {
        mNavigationTitle.setText(title);
        return this;
    }

    public SDChouNavigationHolder setTitleRes(int res) {
        mNavigationTitle.setText(res);
        return this;
    }

    public SDChouNavigationHolder setBackVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE, so a hidden back area gives up its space in the bar
        // layout.
        mNavigationBack.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public SDChouNavigationHolder setRightIconVisible(boolean visible) {
        mRlRight.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public SDChouNavigationHolder setDividerVisible(boolean visible) {
        mVDividerLine.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public SDChouNavigationHolder setRightText(int res) {
        mNavigationRightTv.setText(res);
        return this;
    }

    /**
     * Replaces the back control with a text label by hiding mNavigationBack and showing the left
     * text. A later setBackVisible(true) would show both at once.
     */
    public SDChouNavigationHolder setLeftText(int res) {
        mNavigationLeftTv.setText(res);
        mNavigationBack.setVisibility(View.GONE);
        mNavigationLeftTv.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Unlike setLeftText, this only toggles the text and does not change the back control's
     * visibility.
     */
    public SDChouNavigationHolder setLeftTvVisible(boolean visible){
        mNavigationLeftTv.setVisibility(visible?View.VISIBLE:View.GONE);
        return this;
    }

    public SDChouNavigationHolder setRightIcon(int res) {
        mIvRight.setImageResource(res);
        return this;
    }

    /**
     * Hides only the TextView. The rightTvClick handler is attached to mNavigationRightLl, and
     * this call does not change that container's visibility.
     */
    public SDChouNavigationHolder setRightTvVisible(boolean visible) {
        mNavigationRightTv.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public SDChouNavigationHolder setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * A class with empty method bodies rather than an interface, so callers can subclass it and
     * override only the clicks they need.
     */
    public static class Listener {
        public void backClick() {

        }
        public void rightTvClick() {

        }
        public void leftTvClick(){

        }
        public void rightIconClick() {

        }
    }
}
