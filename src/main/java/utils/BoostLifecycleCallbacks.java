/*
 * Counts started activities to tell when the whole app moves between foreground and background,
 * and forwards each change to the FlutterBoost plugin. onActivityStarted raises the count and
 * onActivityStopped lowers it; only the 0→1 and 1→0 steps fire. The configuration-change flag
 * recorded on each stop keeps the stop/start pair of an activity recreated for rotation from
 * firing a false background then foreground. The instance must be registered with the Application
 * to receive these callbacks.
 */
package utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.idlefish.flutterboost.FlutterBoost;

public class BoostLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Activities started but not yet stopped.
     */
    private int activityStartedCount = 0;

    /**
     * Taken from the most recently stopped activity and kept until the next stop.
     */
    private boolean wasChangingConfigurations = false;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityStartedCount++;
        // After a rotation the stop sets the flag and drops the count to 0 without firing, and the
        // recreated activity's start brings it back to 1, again without firing.
        if (activityStartedCount == 1 && !wasChangingConfigurations) {
            // 切到前台
            onEnterForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Read before the decrement so the check below sees this activity's state.
        wasChangingConfigurations = activity.isChangingConfigurations();

        activityStartedCount--;
        if (activityStartedCount == 0 && !wasChangingConfigurations) {
            // 切到后台
            onEnterBackground();
        }
    }


    //Activity 切换到前台
    private void onEnterForeground() {
        // Any exception is logged under tag BTBoost and swallowed, so lifecycle dispatch
        // continues.
        try {
            FlutterBoost.instance().getPlugin().onForeground();
        } catch (Exception e) {
            Log.i("BTBoost", String.valueOf(e.getMessage()));
        }

    }

    //Activity 切换到后台
    private void onEnterBackground() {
        try {
            FlutterBoost.instance().getPlugin().onBackground();
        } catch (Exception e) {
            Log.i("BTBoost", String.valueOf(e.getMessage()));
        }

    }
}
