/*
 * Configured through chained setters and then start(), which turns the shared images list into
 * ViewPager pages, one dot per image, and a repeating main-thread callback. The internal page
 * listener repaints the dots on every page selection, whether it comes from a swipe or from
 * auto-play. The adapter, the dots and the auto-play callback all read the same images list, so
 * changes to it show only after the next start(). Auto-play is stopped on detach and whenever
 * start() rebuilds.
 */
package com.fendetor.aixinchou.view.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.banner.BannerImageLoader;

/**
 * Image carousel: a pager of images drawn by a BannerImageLoader, a row of dots for the current
 * page, and auto-play that moves to the next page every few seconds and wraps around.
 */
public class Banner extends FrameLayout {

    /** Style 0 hides the dots; every other style shows them. */
    public static final int NOT_INDICATOR = 0;

    /**
     * Interval between automatic page turns, and also the wait before the first turn after
     * startAutoPlay().
     */
    private static final long DELAY_MS = 3000;

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Own copy of the caller's images; filled by setImages and read by the adapter, the dots and
     * nextPage.
     */
    private final List<Object> images = new ArrayList<>();

    private BannerImageLoader imageLoader;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnBannerListener bannerListener;
    private int bannerStyle = 1;
    private int bannerAnimation;
    /**
     * True while nextPage is scheduled; it keeps startAutoPlay from posting the callback twice.
     */
    private boolean playing;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                // Advances one page and wraps to the first: with 3 images, page 2 goes to (2 + 1)
                // % 3 = 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
            }
            // Reposts itself on every run, even when one image or none is left, so it stops only
            // through removeCallbacks in stopAutoPlay.
            handler.postDelayed(this, DELAY_MS);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Dots sit 8dp above the bottom edge, centred until setIndicatorGravity changes them.
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        // This internal listener is added once and stays; setOnPageChangeListener adds the
        // caller's listener next to it.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public Banner setImageLoader(BannerImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    /**
     * Horizontal placement of the dots at the bottom, as a Gravity value (1 centre).
     */
    public Banner setIndicatorGravity(int gravity) {
        // The cast holds because the constructor added the indicator to this FrameLayout with
        // FrameLayout params.
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        // Only the horizontal bits of the argument are kept and BOTTOM is always forced, so
        // Gravity.RIGHT | Gravity.TOP gives BOTTOM | RIGHT.
        lp.gravity = Gravity.BOTTOM | (gravity & Gravity.HORIZONTAL_GRAVITY_MASK);
        indicator.setLayoutParams(lp);
        return this;
    }

    /** Page change animation code; pages slide in every case. */
    public Banner setBannerAnimation(int bannerAnimation) {
        this.bannerAnimation = bannerAnimation;
        return this;
    }

    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Removes only the listener set by the previous call, so at most one caller listener is
        // attached; passing null just removes it.
        if (pageChangeListener != null) {
            pager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = listener;
        if (listener != null) {
            pager.addOnPageChangeListener(listener);
        }
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
        return this;
    }

    /** Images: drawable ids or urls, whatever the image loader draws. */
    public Banner setImages(List<?> images) {
        // The list is cleared first and null leaves it empty; the new images reach the pages only
        // on the next start().
        this.images.clear();
        if (images != null) {
            this.images.addAll(images);
        }
        return this;
    }

    /**
     * Builds the pages from the images set so far and starts auto-play; calling it again rebuilds
     * the pages.
     */
    public Banner start() {
        // Resets playing and removes any pending nextPage first; otherwise startAutoPlay's guard
        // would skip, and a callback still queued would run alongside the new one.
        stopAutoPlay();
        pager.setAdapter(new ImagePagerAdapter());
        buildDots();
        // A new adapter shows page 0, so the first dot is lit here.
        selectDot(0);
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        // Needs at least two images; with zero or one nothing is posted and playing stays false.
        if (!playing && images.size() > 1) {
            playing = true;
            handler.postDelayed(nextPage, DELAY_MS);
        }
    }

    public void stopAutoPlay() {
        playing = false;
        handler.removeCallbacks(nextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The handler runs on the main looper and its pending nextPage refers to this view, so the
        // callback is removed when the view leaves the window.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private void buildDots() {
        indicator.removeAllViews();
        // Dots are built even when hidden, so selectDot always has one child per image to paint.
        indicator.setVisibility(bannerStyle == NOT_INDICATOR || images.size() < 2 ? View.GONE : View.VISIBLE);
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            // Each dot is 6dp square with 3dp on either side, so dot centres are 12dp apart.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
        }
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // Every call paints each dot with a fresh oval: opaque white for the current page,
            // translucent white for the others.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? 0xFFFFFFFF : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(circle);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: at density 2.75, dp(6) = (int) (16.5 + 0.5) = 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so identity is the whole
            // test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Without a loader the page is a bare ImageView and nothing is drawn into it.
            ImageView imageView = imageLoader != null ? imageLoader.createImageView(getContext()) : new ImageView(getContext());
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(position), imageView);
            }
            // position is captured per page, so a click reports that page's index; no click is
            // reported while no listener is set.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerListener != null) {
                        bannerListener.OnBannerClick(position);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are not reused; instantiateItem creates a new view each time the pager asks
            // for one.
            container.removeView((View) object);
        }
    }

    public interface OnBannerListener {
        void OnBannerClick(int position);
    }
}
