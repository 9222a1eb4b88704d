/*
 * A ViewPager in which swiping by the user stays off until setScanScroll(true) is called, while
 * pages can still be changed from code.
 */
package com.fendetor.aixinchou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    private boolean scanScrollEnabled = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // The one-argument form always jumps to the page without animation, while the two-argument
        // form keeps the caller's choice.
        super.setCurrentItem(item, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When swiping is disabled, the short-circuit skips the pager's own handling and returns
        // false, so the touch is neither consumed nor intercepted.
        return this.scanScrollEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return this.scanScrollEnabled && super.onInterceptTouchEvent(ev);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScrollEnabled = scanScroll;
    }


}
