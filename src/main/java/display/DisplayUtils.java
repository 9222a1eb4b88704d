/*
 * Stateless helpers that read the display metrics and system resources of the given context.
 */
package display;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;

/**
 * Sizes in pixels: dp conversion and the status bar height.
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        // The cast truncates toward zero: e.g. 1.5 dp at density 2.75 is 4.125 px and gives 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * The system's status_bar_height dimension; 0 when the system has none.
     */
    public static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 for an unknown name, hence the check for a value above 0.
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
