/*
 * Lazily creates one process-wide ScreenInfo that records the display's width and height in
 * pixels. When built from an Activity, it also records the visible window frame. Static helpers
 * map density to a resolution level and detach layout listeners. Values are captured once in the
 * constructor and never refreshed, so later rotations or size changes are not reflected.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

public class ScreenInfo {

    /**
     * 当前屏幕实际宽度(px)
     */
    private int screenWidth;

    /**
     * 当前屏幕高度(px)
     */
    private int screenHeight;

    /**
     * Set only when the first getInstance call passes an Activity; otherwise both stay 0.
     */
    private int visibleHeight;
    private int visibleTop;


    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile ScreenInfo instance;

    private ScreenInfo(Context context) {
        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(mDisplayMetrics);
        //屏幕宽度像素
        screenWidth = mDisplayMetrics.widthPixels;
        //屏幕高度像素
        screenHeight = mDisplayMetrics.heightPixels;

        if (context instanceof Activity) {
            updateVisibleFrame((Activity) context);
        }
    }


    /**
     * 更新可见frame
     */
    private void updateVisibleFrame(Activity activity) {
        Rect rect = new Rect();
        // 查看所有Activity上方正在显示的window中最大的可显示区域
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        visibleHeight = rect.height();
        visibleTop = rect.top;
    }

    public static String getResolutionLevel() {
        String result = "720p";
        float density = DensityUtils.getDensity();
        // Buckets by density: below 1.0 keeps the default "720p"; from 1.0 up to 1.75 gives
        // "480p"; from 1.75 up to 2.75 gives "720p"; 2.75 and above gives "1080p". For example,
        // 2.625 gives "720p" and 3.0 gives "1080p".
        if (density >= 1.0f && density < 2.0f) {
            if (density >= 1.75) {
                result = "720p";
            } else {
                result = "480p";
            }
        } else if (density >= 2.0f && density < 3.0f) {
            if (density >= 2.75) {
                result = "1080p";
            } else {
                result = "720p";
            }
        } else if (density >= 3.0f) {
            result = "1080p";
        }
        return result;
    }

    public static ScreenInfo getInstance(Context context) {
        // Only the first Context is used; later calls return the existing instance whatever
        // context they pass.
        if (instance == null) {
            synchronized (ScreenInfo.class) {
                if (instance == null) {
                    instance = new ScreenInfo(context);
                }
            }
        }
        return instance;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    private ScreenInfo() {
        // Instances come only from the private Context constructor; this one throws if invoked.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 移除布局监听
     */
    public static void removeLayoutListener(ViewTreeObserver observer,
                                            ViewTreeObserver.OnGlobalLayoutListener listener) {
        // Removing a listener from an observer that is no longer alive throws
        // IllegalStateException, so the call is skipped in that case.
        if (observer.isAlive()) {
            observer.removeOnGlobalLayoutListener(listener);
        }
    }


}
