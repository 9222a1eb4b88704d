/*
 * Click listener that drops clicks arriving within 600 ms of the last accepted click on this
 * listener instance.
 */
package app.ui.events;

import android.view.View;

import java.util.Calendar;

/**
 * 禁止快速重复点击相同控件
 */
public abstract class SafeClickListener implements View.OnClickListener {

    private static final int MIN_CLICK_DELAY_TIME = 600;
    private long lastClickTime = 0;

    @Override
    public final void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Example: after a click accepted at 1000 ms, a click at 1500 is dropped and one at 1601
        // passes; dropped clicks do not restart the window.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
