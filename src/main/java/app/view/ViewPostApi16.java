/*
 * Calls View.postOnAnimation, added in API 16, to run the runnable on the next animation frame.
 */
package app.view;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class ViewPostApi16 {
    public static void postOnAnimation(View view, Runnable runnable){
        view.postOnAnimation(runnable);
    }
}
