/*
 * NestedScrollView that draws a watermark through WaterMarkDrawUtils on top of its content after
 * the children are drawn. It passes its vertical scroll position to the helper as the offset, and
 * it stops child requests from scrolling it into view.
 */
package com.zenvotia.base.watermark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;

import watermark.WaterMarkDrawUtils;

public class WaterMarkNestedScrollView extends NestedScrollView {


    private WaterMarkDrawUtils waterMarkDrawUtils;

    public WaterMarkNestedScrollView(Context context) {
        super(context);
        initWaterMark();
    }

    public WaterMarkNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWaterMark();
    }

    public WaterMarkNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWaterMark();
    }


    public void initWaterMark() {
        waterMarkDrawUtils = new WaterMarkDrawUtils(this);
    }


    /**
     * Neither branch calls super, so no child's rectangle request scrolls this view. EditText
     * children report true and all others report false.
     */
    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rectangle, boolean immediate) {
        if (child instanceof EditText) {
            return true;
        }
        return false;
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
     * For this view t is the absolute vertical scroll, so it is passed as is, with no estimate
     * needed.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (waterMarkDrawUtils != null) {
            waterMarkDrawUtils.setScrollOffset(t);
        }
    }


    public void setWaterMarkText(String text) {
        if (waterMarkDrawUtils != null) {
            waterMarkDrawUtils.setText(text);
        }
    }

}
