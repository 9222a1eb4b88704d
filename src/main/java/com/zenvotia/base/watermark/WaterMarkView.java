/*
 * View whose only drawing is the watermark. onDraw hands the canvas to WaterMarkDrawUtils and
 * draws nothing else, and setWaterMarkText forwards new text. Every constructor takes attributes,
 * as when the view is inflated from a layout.
 */
package com.zenvotia.base.watermark;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import watermark.WaterMarkDrawUtils;

public class WaterMarkView extends View {
    private WaterMarkDrawUtils waterMarkDrawUtils;

    public WaterMarkView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WaterMarkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWaterMark();
    }

    private void initWaterMark() {
        waterMarkDrawUtils = new WaterMarkDrawUtils(this);
    }

    public WaterMarkDrawUtils getWaterMarkDrawUtils() {
        return waterMarkDrawUtils;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (waterMarkDrawUtils != null) {
            waterMarkDrawUtils.draw(canvas);
        }
    }

    public void setWaterMarkText(String text) {
        if (waterMarkDrawUtils != null) {
            waterMarkDrawUtils.setText(text);
        }
    }
}
