/*
 * Two static helpers for a window's status bar. initWindow switches the window from a translucent
 * status bar to one it paints itself. setStatusBarColor sets the colour it paints, which only
 * takes effect on a window prepared that way.
 */
package statusbar;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colouring for windows where light status bar icons are not available (below M).
 */
public class WindowUtils {

    /**
     * Makes the window draw its own, opaque status bar background; the view with
     * actionBarContainerId (the action bar container, if the window has one) is kept below the
     * status bar.
     */
    public static void initWindow(Window window, int actionBarContainerId) {
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View actionBarContainer = window.getDecorView().findViewById(actionBarContainerId);
        if (actionBarContainer != null) {
            // Without this, the action bar container would be laid out under the status bar the
            // window now draws.
            actionBarContainer.setFitsSystemWindows(true);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // A missing activity or window is ignored, not thrown on.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        activity.getWindow().setStatusBarColor(color);
    }
}
