/*
 * RecyclerView that draws a watermark through WaterMarkDrawUtils on top of its children and keeps
 * the helper's scroll offset in step with scrolling.
 */
package com.zenvotia.base.watermark;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import watermark.WaterMarkDrawUtils;

public class WaterMarkRecyclerView extends RecyclerView {
    private WaterMarkDrawUtils waterMarkDrawUtils;
    private int scrollOffset = 0;


    public WaterMarkRecyclerView(Context context) {
        super(context);
        initWaterMark();
    }

    public WaterMarkRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWaterMark();
    }

    public WaterMarkRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWaterMark();
    }

    private void initWaterMark() {
        waterMarkDrawUtils = new WaterMarkDrawUtils(this);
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
     * Each call gives only the change since the last one, so the offset is a running sum:
     * scrolling down 30 and then up 10 gives 20. Movement that does not reach onScrolled is not
     * counted.
     */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        scrollOffset += dy;
        if (waterMarkDrawUtils != null) {
            waterMarkDrawUtils.setScrollOffset(scrollOffset);
        }


    }


    public void setWaterMarkText(String text) {
        if (waterMarkDrawUtils != null) {
            waterMarkDrawUtils.setText(text);
        }
    }

}
