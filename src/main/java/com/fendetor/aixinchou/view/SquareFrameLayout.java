/*
 * Keeps this FrameLayout exactly as tall as it is wide. It measures once with the parent's specs,
 * takes the measured width as the side length, and then measures again with that width as an exact
 * spec on both axes.
 */
package com.fendetor.aixinchou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass only fixes the width that getMeasuredWidth reads next; the height it
        // sets is replaced by the second measure.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));


        int childWidthSize = getMeasuredWidth();

        // Use the measured width for both dimensions to keep the layout square
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize,
                View.MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
