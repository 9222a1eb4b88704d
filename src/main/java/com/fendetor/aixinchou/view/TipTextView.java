/*
 * Shows a short tip by setting the text, then playing an animation that moves the view down while
 * fading it in. After a pause it moves the view back up while fading it out. The travel distance
 * starts at 100 pixels and is replaced on each layout by the view's measured height, so the tip
 * slides by its own height. Both animation sets keep their end state through setFillAfter.
 */
package com.fendetor.aixinchou.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatTextView;

public class TipTextView extends AppCompatTextView {
    /**
     * Distance in pixels for both the slide-in and the slide-out, overwritten in onLayout.
     */
    private int slideDistance = 100; // 动画移动距离

    public TipTextView(Context context) {
        super(context);
    }

    public TipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TipTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 向下滑入显示
     */
    private void playSlideIn() {
        // Translates from the view's place to slideDistance below it while alpha goes from 0 to 1.
        // Because the set is built with true, both parts share its 500 ms duration and its
        // interpolator.
        Animation animSlideIn = new TranslateAnimation(0,0,0,slideDistance);
        AlphaAnimation animAlphaShow = new AlphaAnimation(0, 1);

        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(animSlideIn);
        animSet.addAnimation(animAlphaShow);
        animSet.setDuration(500);
        animSet.setFillAfter(true);

        startAnimation(animSet);

        // 动画移动结束后，1.5秒后消失
        animSlideIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                playSlideOut();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 消失动画
     */
    private void playSlideOut() {
        // The Handler is bound to the calling thread's looper, and the runnable is posted 1500 ms
        // after the call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Mirrors the slide-in, going from slideDistance back to 0 while alpha drops from
                // 1 to 0 over 500 ms; with fill-after, the view stays fully transparent afterward.
                Animation animSlideIn = new TranslateAnimation(0,0,slideDistance,0);
                Animation animAlphaOut = new AlphaAnimation(1, 0);

                AnimationSet animSet = new AnimationSet(true);
                animSet.addAnimation(animSlideIn);
                animSet.addAnimation(animAlphaOut);
                animSet.setDuration(500);
                animSet.setFillAfter(true);

                startAnimation(animSet);
                animSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        },1500);
    }

    private void setSlideDistance(int height) {
        this.slideDistance = height;
    }

    public void showTip(String txt) {
        setText(txt);

        playSlideIn();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Example: a tip laid out 48 px tall slides down 48 px and later back up 48 px.
        setSlideDistance(getMeasuredHeight());
    }

}
