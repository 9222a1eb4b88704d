/*
 * Drives the top of the home page: an image banner, a task card with a title, content and button,
 * an unread badge, a right-hand tap area and a logo. afterBind configures the banner and attaches
 * the click and page listeners once. They all forward to a single OnHomeTopActionListener, which
 * is read at event time and may be null. setBannerImages loads the pictures and starts the banner,
 * and unTrack stops its auto play before the base class cleans up.
 */
package com.fendetor.aixinchou.home.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.view.banner.Banner;

import app.banner.BannerImageLoader;
import app.ui.events.SafeClickListener;

import java.util.List;

public class HomeTopHolder extends BaseViewHolder2 {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_task_title)
    TextView mTvTaskTitle;
    @BindView(R.id.tv_task_content)
    TextView mTvTaskContent;
    @BindView(R.id.tv_taskbt)
    TextView mTvTaskbt;
    @BindView(R.id.ll_task_container)
    LinearLayout mLlTaskContainer;
    @BindView(R.id.tv_unread)
    TextView mTvUnread;

    @BindView(R.id.rl_right)
    FrameLayout rlRight;

    @BindView(R.id.iv_logo)
    ImageView mIvLogo;

    /**
     * Shared by every click and page callback; each callback checks for null, so events that
     * arrive before setListener are dropped.
     */
    private OnHomeTopActionListener listener;

    @Override
    protected void afterBind() {
        // The image loader is set here, before setBannerImages supplies any images.
        mBanner.setImageLoader(new BannerImageLoader());
        mBanner.setBannerStyle(6);
        mBanner.setIndicatorGravity(4);
        mBanner.setIndicatorGravity(1);

        bindListeners();
    }

    private void bindListeners() {
        mTvTaskbt.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) listener.onTaskButtonClick();
            }
        });

        rlRight.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) listener.onRightAreaClick();
            }
        });

        // Leaves the task container without a click listener, so task taps reach the listener only
        // through the button.
        mLlTaskContainer.setOnClickListener(null);

        // Only onPageSelected is forwarded; scroll progress and scroll state changes are ignored.
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (listener != null) listener.onBannerPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Each call applies the images, the banner listener and then start, in that order; positions
     * from the banner listener are forwarded as onBannerPageChanged.
     */
    public HomeTopHolder setBannerImages(List<String> images) {
        mBanner.setImages(images);
        mBanner.setOnBannerListener(this::notifyBannerPage);
        mBanner.start();
        return this;
    }

    private void notifyBannerPage(int position) {
        if (listener != null) listener.onBannerPageChanged(position);
    }

    public HomeTopHolder setListener(OnHomeTopActionListener listener) {
        this.listener = listener;
        return this;
    }

    public HomeTopHolder setTaskButtonText(String text) {
        mTvTaskbt.setText(text);

        return this;
    }

    public HomeTopHolder setTaskContent(String content) {
        mTvTaskContent.setText(content);
        return this;
    }

    public HomeTopHolder setLogoVisible(boolean isVisible){
        mIvLogo.setVisibility(isVisible? View.VISIBLE : View.GONE);
        return this;
    }

    public HomeTopHolder setTaskTitle(String title) {
        mTvTaskTitle.setText(title);
        return this;
    }

    /**
     * Caps the badge text: 5 shows "5", 150 shows "99+", and 0 or any negative count hides the
     * badge.
     */
    public HomeTopHolder setUnreadCount(int count) {
        if (count > 0) {
            String str = count > 99 ? "99+" : "" + count;
            mTvUnread.setText(str);
            mTvUnread.setVisibility(View.VISIBLE);
        } else {
            mTvUnread.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    protected int getContentId() {
        return R.layout.sdchou_home_banner_and_task;
    }

    /**
     * Stops banner auto play before the base teardown; the null check covers a holder whose views
     * were never bound or were already unbound.
     */
    @Override
    public void unTrack() {
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
        super.unTrack();
    }

    /**
     * onBannerPageSelected follows the ViewPager page selection, while onBannerPageChanged
     * receives positions reported by the banner's OnBannerListener.
     */
    public interface OnHomeTopActionListener {
        void onRightAreaClick();

        void onBannerPageSelected(int position);

        void onTaskButtonClick();

        void onBannerPageChanged(int position);
    }
}
