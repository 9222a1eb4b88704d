/*
 * Shows a consultation panel with a cycling text marquee that starts hidden to the right, shifted
 * out by its own width. It slides in two seconds after the activity's first resume, and after any
 * later resume if it is not fully in. Stopping the activity cancels a pending slide-in and
 * restores the "click me" icon. The close button slides the panel out, switches to the online icon
 * and reports the text on show. Icon and marquee item clicks report that text to the listener too.
 * Callers set texts, listener and root visibility through chained setters.
 */
package com.fendetor.aixinchou.raise.viewholder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.lifecycle.ActivityCallbacksAdapter;

import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

import io.reactivex.Observable;

import app.util3.AppContext;

import app.ui.events.SafeClickListener;
import app.ui.events.TaskRunnable;

import com.gongwen.marqueen.util.OnItemClickListener;

import mainthread.MainScheduler;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ConsultationViewholder extends BaseViewHolder2 {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.simpleMarqueeView)
    MarqueeView simpleMarqueeView;
    @BindView(R.id.ll_consultation)
    LinearLayout llConsultation;
    @BindView(R.id.fl_consultation_wrapper)
    FrameLayout flConsultationWrapper;
    @BindView(R.id.iv_consultation_icon)
    ImageView ivConsultationIcon;
    @BindView(R.id.root_view)
    FrameLayout mRootView;

    /**
     * Holds the pending two-second subscription so cancelTimer can dispose it; each startTimer
     * call replaces it.
     */
    private BaseObserver timerObserver;

    // true until the first resume, which always schedules the panel to slide in
    private boolean needsRestart;

    /**
     * Resolved once in afterBind and read by every marquee item the factory builds.
     */
    private int textColor;

    /**
     * A pixel size from a dimension resource, which is why item views set it with COMPLEX_UNIT_PX.
     */
    private int textSize;

    private MarqueeFactory<TextView, String> marqueeAdapter;

    private ConsultationListener listener;

    @Override
    protected void afterBind() {
        needsRestart = true;
        textColor = AppContext.getColor(R.color.sdchou_consultation_color);
        textSize = AppContext.getDimensionPixelSize(R.dimen.sdchou_consultation_textsize);

        // Builds one single-line TextView per string, cut off with an ellipsis at the end and
        // centred vertically.
        marqueeAdapter = new MarqueeFactory<TextView, String>(mActivityContext.getActivity()) {

            @Override
            protected TextView generateMarqueeItemView(String s) {
                TextView topTv = new TextView(mActivityContext.getActivity());
                topTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                topTv.setTextColor(textColor);
                topTv.setText(s);
                topTv.setMaxLines(1);
                topTv.setEllipsize(TextUtils.TruncateAt.END);
                topTv.setGravity(Gravity.CENTER_VERTICAL);
                return topTv;
            }
        };
        // start hidden: shift the panel out by its own width once it is measured
        llConsultation.post(new TaskRunnable() {
            @Override
            public void execute() {
                // The runnable runs after layout, and by then unbinding may have set the field to
                // null.
                if (llConsultation != null) {
                    llConsultation.setTranslationX(llConsultation.getMeasuredWidth());
                }
            }
        });
        resetIcon();
        bindClicks();
    }

    @Override
    protected int getContentId() {
        return R.layout.sdchou_consultation;
    }

    public ConsultationViewholder cancelTimer() {
        if (timerObserver != null && !timerObserver.isDisposed()) {
            timerObserver.dispose();
        }
        return this;
    }

    private void bindClicks() {
        ivClose.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The slide-out has only just been started here, so the translation is not yet the
                // full width and getCurrentText still returns the shown text.
                hideConsultation();
                setIconOnline();
                if (listener != null) {
                    listener.onCloseClicked(getCurrentText());
                }
            }
        });

        ivConsultationIcon.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.onIconClicked(getCurrentText());
                }
            }
        });

        simpleMarqueeView.setOnItemClickListener(new OnItemClickListener<TextView, String>() {

            @Override
            public void onItemClick(TextView textView, String s, int i) {
                // Sends marquee taps through the icon's click handler, so both paths share one
                // listener call and its double-click guard.
                ivConsultationIcon.performClick();
            }
        });

        mActivityContext.setCallback(new ActivityCallbacksAdapter() {

            @Override
            public boolean onActivityResumed(Activity activity) {
                // Example: after the close button the panel sits at its full width, so coming back
                // to the activity schedules it to slide in again.
                if (needsRestart || !isExpanded()) {
                    startTimer();
                }
                needsRestart = false;
                return false;
            }

            @Override
            public boolean onActivityStopped(Activity activity) {
                // Drops a pending slide-in so it cannot fire while the activity is stopped.
                cancelTimer();
                resetIcon();
                return false;
            }

        });
    }

    public void hideConsultation() {
        llConsultation.animate()
                .translationX(llConsultation.getMeasuredWidth())
                .setDuration(500)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
    }

    public boolean isExpanded() {
        // An exact float compare, so the panel counts as expanded only when fully in and not
        // mid-slide.
        return llConsultation.getTranslationX() == 0;
    }

    public ConsultationViewholder setTexts(List<String> texts) {
        marqueeAdapter.setData(texts);
        simpleMarqueeView.setMarqueeFactory(marqueeAdapter);
        // With null or a single text the marquee does not start cycling on its own.
        simpleMarqueeView.setAutoStart(texts != null && texts.size() > 1);
        return this;
    }

    public ConsultationViewholder setListener(ConsultationListener listener) {
        this.listener = listener;
        return this;
    }

    public ConsultationViewholder setRootVisible(boolean visible) {
        mRootView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public void showConsultation() {
        llConsultation.animate()
                .translationX(0)
                .setDuration(500)
                .setInterpolator(new AccelerateInterpolator())
                .start();
    }

    // null while the panel is fully slid out
    private String getCurrentText() {
        String text = null;
        // Any translation other than the full width (fully in or mid-slide) counts as visible.
        // Example: with texts ["a", "b"] and child 1 displayed, this returns "b".
        if (llConsultation.getTranslationX() != llConsultation.getMeasuredWidth()) {
            int position = simpleMarqueeView.getDisplayedChild();
            text = marqueeAdapter.getData().get(position);
        }
        return text;
    }

    public ConsultationViewholder resetIcon() {
        ivConsultationIcon.setImageResource(R.drawable.sdchou_consultation_clickme);
        return this;
    }

    @SuppressLint("CheckResult")
    public ConsultationViewholder startTimer() {
        timerObserver = new BaseObserver<Long>() {
            @Override
            public void onNextExt(Long aLong) {
                super.onNextExt(aLong);
                showConsultation();
            }
        };
        // Emits once after two seconds on the main thread, and that single value triggers the
        // slide-in.
        Observable.timer(2, TimeUnit.SECONDS, MainScheduler.mainThread())
                .subscribe(timerObserver);
        return this;
    }

    public ConsultationViewholder setIconOnline() {
        ivConsultationIcon.setImageResource(R.drawable.sdchou_consultation_online);
        return this;
    }

    @Override
    public void unTrack() {
        super.unTrack();
    }

    /**
     * Both callbacks get getCurrentText's result, which is null when the panel is fully out.
     */
    public interface ConsultationListener {
        void onCloseClicked(String content);

        void onIconClicked(String content);
    }
}
