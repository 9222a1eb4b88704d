/*
 * Shows short text toasts at the bottom centre through ToastBuilder on the main thread, or hands
 * messages to a registered ToastCallback instead. show checks the callback first and otherwise
 * shows the toast for two seconds. showToastOnAnyThread posts to MainScheduler when it is called
 * off the main thread.
 */
package app.util;

import android.os.Looper;
import android.view.Gravity;

import com.zenvotia.common.base.BaseApplication;

import app.lifecycle3.ToastStyle;
import mainthread.MainScheduler;
import app.toast.ToastBuilder;

import java.util.concurrent.TimeUnit;

public class ToastUtils {

    /**
     * When set, the callback takes over all show calls and no toast is built.
     */
    public static void setCallback(ToastCallback callback) {
        ToastUtils.callback = callback;
    }

    /**
     * Static and unsynchronized; setting it to null restores normal toasts for show.
     */
    private static ToastCallback callback;

    private static void showToastInternal(String msg, long durationInMillis) {
        showToast(msg, durationInMillis);
    }

    private static void showToast(String msg, long durationInMillis) {
        // The long duration is cast to int, and the toast is centred horizontally at the bottom
        // with a y offset of 30.
        ToastBuilder.with(BaseApplication.getInstance().getApplicationContext())
                .setDuration((int) durationInMillis)
                .setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 30)
                .setText(ToastStyle.DEFAULT, msg)
                .show();
    }

    public static void show(String msg) {
        if (callback != null) {
            callback.onShow(msg);
            return;
        }

        // TimeUnit converts 2 seconds to 2000 ms.
        showToastOnAnyThread(msg, TimeUnit.SECONDS.toMillis(2));
    }

    /**
     * Show toast on any thread.
     *
     * @param msg              toast message
     * @param durationInMillis the duration of toast in milliseconds
     */
    public static void showToastOnAnyThread(final String msg, final long durationInMillis) {
        // Compares loopers to detect the main thread. This path never consults the callback, so
        // direct calls here always build a toast.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast(msg, durationInMillis);
        } else {
            MainScheduler.getInstance()
                    .post(() -> showToastInternal(msg, durationInMillis));
        }
    }

    public interface ToastCallback {
        void onShow(String msg);
    }
}
