// Stand-in for MarqueeViewLibrary (com.gongwen.marqueen), which is not served here: a ViewFlipper
// that shows a MarqueeFactory's item views one after another, sliding up, and reports item taps.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.gongwen.marqueen.util.OnItemClickListener;

import java.util.List;

/**
 * Flip interval and slide length are fixed here at 3000 ms and 500 ms, with no layout attributes
 * read, unlike the library, where layout attributes can set them; flipping starts only with more
 * than one item, and a tap passes the factory's data item at that view's index.
 */
public class MarqueeView<T extends View, E> extends ViewFlipper {
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private MarqueeFactory<T, E> factory;
    private OnItemClickListener<T, E> onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        this.factory = factory;
        factory.setAttachedToMarqueeView(this);
        removeAllViews();
        List<T> views = factory.getMarqueeViews();
        for (int i = 0; i < views.size(); i++) {
            final T view = views.get(i);
            final int position = i;
            if (view.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        List<E> data = MarqueeView.this.factory.getData();
                        onItemClickListener.onItemClick(view, data.get(position), position);
                    }
                }
            });
            addView(view);
        }
        if (isAutoStart() && views.size() > 1) {
            startFlipping();
        } else {
            stopFlipping();
        }
    }

    @Override
    public void setAutoStart(boolean autoStart) {
        super.setAutoStart(autoStart);
        if (autoStart && getChildCount() > 1) {
            startFlipping();
        } else if (!autoStart) {
            stopFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
