/*
 * Draws its text itself, one character at a time from the left padding, instead of using
 * TextView's word-based layout. It wraps at each newline and wherever the next character would
 * pass the content width. Empty text falls back to normal TextView drawing.
 */
package com.zenvotia.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 居左对齐的TextView
 */
@SuppressLint("AppCompatCustomView")
public class AlignLeftTextView extends TextView {

    /**
     * The TextView's own paint, so size and typeface match the view. The color is fixed to the
     * text color at construction.
     */
    private Paint paint;
    private int paddingLeft;
    private int paddingRight;

    public AlignLeftTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();

        if (paint == null) {
            paint = getPaint();
            paint.setAntiAlias(true);//抗锯齿
            paint.setColor(getCurrentTextColor());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        char[] textArray = getText().toString().toCharArray();

        if (textArray != null && textArray.length != 0) {

            int line = 1;
            float xStart = 0f;

            float deltaHeight = getLineHeight() - getTextSize();
            float allLineCharMaxWidth = canvas.getWidth() - paddingRight - paddingLeft;

            for (int i = 0; i < textArray.length; i++) {

                if (textArray[i] == '\n') {
                    line++;//换行
                    xStart = 0f;//横坐标置零
                    continue;
                }

                float currCharWidth = paint.measureText(textArray, i, 1);

                // Wrapping is decided per character, so a word can be split across two lines.
                if (allLineCharMaxWidth - xStart < currCharWidth) {
                    line++;//达到绘制最大行宽进行换行
                    xStart = 0f;//横坐标置零
                }
                canvas.drawText(textArray, i, 1 , xStart + paddingLeft, line * getTextSize() + deltaHeight * (line-1), paint);
                xStart += currCharWidth;
            }
        } else {
            super.onDraw(canvas);
        }
    }
}
