/*
 * ListView that paints a watermark over its rows. dispatchDraw hands the canvas to
 * WaterMarkDrawUtils after the children are drawn, so the mark sits on top. On each scroll change
 * it estimates how far the list has scrolled and passes that to the helper as the offset.
 * setWaterMarkText forwards the text.
 */
package com.zenvotia.base.watermark;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import watermark.WaterMarkDrawUtils;

public class WaterMarkListView extends ListView {
    private WaterMarkDrawUtils waterMarkDrawUtils;
    private int scrollOffset = 0;

    public WaterMarkListView(Context context) {
        super(context);
        initWaterMark();
    }

    public WaterMarkListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWaterMark();
    }

    public WaterMarkListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWaterMark();
    }

    private void initWaterMark() {
        waterMarkDrawUtils = new WaterMarkDrawUtils(this);
    }

    /**
     * Assumes every row is as tall as the first visible child. Example: first visible position 3,
     * row height 100 and child top -40 give 40 + 300 = 340. Returns 0 when there are no children,
     * and logs each result.
     */
    private int getScrollHeight() {
        View busView = getChildAt(0);
        int itemHight = 0;
        if (busView == null) {
            return itemHight;
        }
        int top = -(busView).getTop();
        int firstVisiable = getFirstVisiblePosition();
        Log.i("waterlist", top + (firstVisiable * busView.getHeight()) + "");
        return top + (firstVisiable * busView.getHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (waterMarkDrawUtils != null) {
            waterMarkDrawUtils.draw(canvas);
        }
    }

    public WaterMarkDrawUtils getWaterMarkDrawUtils() {
        return waterMarkDrawUtils;
    }

    /**
     * ListView's own vertical scroll value does not follow scrolling through rows, so the offset
     * comes from getScrollHeight instead of t.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (waterMarkDrawUtils != null) {
            waterMarkDrawUtils.setScrollOffset(getScrollHeight());
        }
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        super.setOnScrollListener(onScrollListener);


    }

    public void setWaterMarkText(String text) {
        if (waterMarkDrawUtils != null) {
            waterMarkDrawUtils.setText(text);
        }
    }
}
