/*
 * start() fixes an end time on the elapsed-realtime clock and posts tick, which recomputes the
 * time left from that clock on every run instead of counting ticks, so late runs do not pile up
 * error. tick reposts itself until the time left reaches zero, and stop() or detaching from the
 * window ends it earlier.
 */
package com.fendetor.aixinchou.view.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the time left as HH:mm:ss and counts down to zero once started.
 */
public class CountdownView extends TextView {

    private static final long INTERVAL = 1000L;

    private long endTime;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // stop() clears this flag, so a run already queued returns without redrawing.
            if (!running) {
                return;
            }
            long left = endTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                showTime(0);
                return;
            }
            showTime(left);
            // The last wait is cut to what is left, so the final run lands at the end: with 2300
            // ms left it waits 1000 ms twice, then only 300 ms.
            postDelayed(this, Math.min(INTERVAL, left));
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts counting down from millis. */
    public void start(long millis) {
        // Drops a tick from an earlier start, so restarting never leaves two loops running.
        removeCallbacks(tick);
        endTime = SystemClock.elapsedRealtime() + millis;
        running = true;
        showTime(millis);
        postDelayed(tick, Math.min(INTERVAL, millis));
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
    }

    private void showTime(long millis) {
        // Rounds up to whole seconds: 1500 ms shows 00:00:02 and 3725000 ms shows 01:02:05; hours
        // are not wrapped at 24.
        long seconds = (millis + 999) / 1000;
        setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
