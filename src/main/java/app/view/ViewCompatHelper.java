package app.view;

import android.view.View;

/**
 * Helper for calling new View methods.
 */

public class ViewCompatHelper {

    /**
     * Post a runnable on the next animation cycle.
     */
    public static void postOnAnimation(View view, Runnable runnable) {
            // Calls straight through with no check on the API level, so it needs API 16 or later.
            ViewPostApi16.postOnAnimation(view, runnable);
    }
}
