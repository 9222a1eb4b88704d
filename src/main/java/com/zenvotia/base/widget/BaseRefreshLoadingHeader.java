/*
 * Builds a horizontal header in code, a 20dp spinner beside 13sp text, and updates it from the
 * pull-to-refresh frame's callbacks. Reset and prepare hide the spinner and show the pull prompt.
 * Begin shows the spinner with the refreshing text, and complete hides it with the done text.
 * While the user drags in prepare state, position changes switch the text between the pull and
 * release prompts at the frame's refresh offset.
 */
package com.zenvotia.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Header of the pull-to-refresh lists: a spinner and a line of text that follow the pull
 * (pull down, release, refreshing, done).
 */
public class BaseRefreshLoadingHeader extends LinearLayout implements PtrUIHandler {

    private ProgressBar mProgressBar;
    private TextView mTitle;

    public BaseRefreshLoadingHeader(Context context) {
        this(context, null);
    }

    public BaseRefreshLoadingHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12dp converted to pixels for the current density; half of this value becomes the gap
        // between spinner and text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);

        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        mProgressBar = new ProgressBar(context);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = padding / 2;
        addView(mProgressBar, progressParams);

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // onUIReset never touches its frame, so null is passed here to put the header into its
        // initial pull state before any frame exists.
        onUIReset(null);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mProgressBar.setVisibility(GONE);
        mTitle.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mProgressBar.setVisibility(GONE);
        mTitle.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mProgressBar.setVisibility(VISIBLE);
        mTitle.setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mProgressBar.setVisibility(GONE);
        mTitle.setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Only a touch-driven pull in prepare state changes the text; release animations and
        // refreshes keep the text set by the other callbacks.
        if (status != PtrFrameLayout.PTR_STATUS_PREPARE || !isUnderTouch) {
            return;
        }
        int offsetToRefresh = frame.getOffsetToRefresh();
        int currentPos = ptrIndicator.getCurrentPosY();
        // Only a position strictly past the offset shows the release prompt: with offset 150,
        // position 150 still says pull and 151 says release.
        mTitle.setText(currentPos > offsetToRefresh ? "释放立即刷新" : "下拉刷新");
    }
}
