/*
 * progress is a float from 0 to 100 that onDraw turns into the filled width. setNormalProgress
 * jumps to a value, setProgressAnim animates to 100, and finishProgress or finish end the run.
 * Every setter goes through cancelAnim first, so at most one animator writes progress at a time.
 */
package com.fendetor.aixinchou.web.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin horizontal progress line over a web page: follows the page's load progress, can run the
 * last part as an animation, and hides itself when the page has finished.
 */
public class HProgressBarLoading extends View {

    public interface OnProgressAnimListener {
        void onAnimEnd();
    }

    private static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A float so the animator can move it smoothly; getProgress truncates it.
     */
    private float progress;
    private ValueAnimator animator;

    public HProgressBarLoading(Context context) {
        this(context, null);
    }

    public HProgressBarLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HProgressBarLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#FFC72C"));
    }

    public int getProgress() {
        return (int) progress;
    }

    /** Shows the given progress (0..100) at once. */
    public void setNormalProgress(int newProgress) {
        cancelAnim();
        // Clamped to the range: -5 becomes 0 and 130 becomes 100.
        progress = Math.max(0, Math.min(MAX, newProgress));
        invalidate();
    }

    /** Runs from the given progress to the end over duration ms, then tells the listener. */
    public void setProgressAnim(int fromProgress, long duration, final OnProgressAnimListener listener) {
        setNormalProgress(fromProgress);
        // Starts from the clamped value, so setProgressAnim(150, ...) runs from 100 to 100.
        animator = ValueAnimator.ofFloat(progress, MAX);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Cancelling an animator still calls onAnimationEnd, so this flag keeps a cancelled
            // run from reporting completion.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null) {
                    listener.onAnimEnd();
                }
            }
        });
        animator.start();
    }

    /** The page has loaded: fills the line and hides it. */
    public void finishProgress() {
        // Goes through setNormalProgress, so a running animation is cancelled and its listener is
        // not told.
        setNormalProgress(MAX);
        setVisibility(INVISIBLE);
        // Reset without a redraw, so the line starts empty the next time it is shown.
        progress = 0;
    }

    /** Stops any animation and resets the line. */
    public void finish() {
        cancelAnim();
        progress = 0;
        invalidate();
    }

    private void cancelAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps the animator from updating a view that has left the window.
        cancelAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a view 1080 px wide at progress 40 fills 1080 * 40 / 100 = 432 px.
        float right = getWidth() * progress / MAX;
        canvas.drawRect(0, 0, right, getHeight(), paint);
    }
}
