/*
 * Both getters build a fresh Point on every call, so width and height come from two separate
 * queries and follow the current orientation.
 */
package com.zenvotia.lanvotix.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.zenvotia.lanvotix.BuriedPointer;

/**
 * Screen size in pixels, read from the application the SDK was initialised with.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return getScreenSize().x;
    }

    public static int getScreenHeight() {
        return getScreenSize().y;
    }

    private static Point getScreenSize() {
        Point point = new Point();
        // Needs BuriedPointer.init to have run, because sApplication is null before it.
        WindowManager wm = (WindowManager) BuriedPointer.sApplication.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            // Without a window manager, the display metrics of the app's resources are used
            // instead.
            point.x = BuriedPointer.sApplication.getResources().getDisplayMetrics().widthPixels;
            point.y = BuriedPointer.sApplication.getResources().getDisplayMetrics().heightPixels;
        } else {
            // getRealSize fills the point with the full display size, system bars included.
            wm.getDefaultDisplay().getRealSize(point);
        }
        return point;
    }
}
