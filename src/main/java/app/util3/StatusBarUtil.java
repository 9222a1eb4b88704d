/*
 * Sets an activity window's status-bar colour and icon tone, and reads the bar's height from the
 * platform dimen. Each setter returns without changing anything on platforms older than the API it
 * needs.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour, icon tone and height (API 21+ window calls).
 */
public class StatusBarUtil {

    /**
     * Paints the status bar with color, darkened by alpha (0 = color as given, 255 = black).
     */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // Without clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
        // setStatusBarColor shows no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(darken(color, alpha));
    }

    /**
     * Dark status bar icons on a light background (API 23+).
     */
    public static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // OR-ing with the current value keeps visibility flags set earlier instead of replacing
        // them.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Height of the system status bar in pixels, 0 when the platform dimen is missing.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when no resource by that name exists, which gives the 0 height.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    private static int darken(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        // Each RGB channel is scaled by 1 - alpha/255 and rounded, and the colour's own alpha is
        // kept. Example: red 200 with alpha 51 gives a factor of 0.8 and red 160.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.argb(Color.alpha(color), red, green, blue);
    }
}
