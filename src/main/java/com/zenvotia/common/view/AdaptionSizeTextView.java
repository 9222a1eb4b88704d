/*
 * Shrinks its text size in whole sp steps until the text fits on one line. The constructor
 * registers the view as a global layout listener, each layout pass lowers the size while the text
 * wraps, and detaching from the window unregisters the listener.
 */
package com.zenvotia.common.view;

import app.util.DensityUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * 自适应大小的TextView的
 */
@SuppressLint("AppCompatCustomView")
public class AdaptionSizeTextView extends TextView implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Text size in sp, read once from the initial size at construction and only ever lowered
     * afterwards. Later, shorter text therefore keeps the reduced size.
     */
    private float currentTextSize;

    public AdaptionSizeTextView(Context context) {
        this(context, null);
    }

    public AdaptionSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdaptionSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
        currentTextSize = DensityUtils.px2sp(getTextSize());
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing a listener from an observer that is no longer alive throws
        // IllegalStateException, hence the check.
        if (getViewTreeObserver().isAlive()) {
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    /**
     * Shrinks by 1 sp per layout pass while text wraps; setTextSize triggers another layout, so
     * this repeats until one line fits or the size reaches 1 sp.
     */
    @Override
    public void onGlobalLayout() {
        int lines = getLineCount();
        if (lines > 1 && currentTextSize > 1) {
            currentTextSize-=1;
            setTextSize(currentTextSize);
        }
    }
}
