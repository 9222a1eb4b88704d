/*
 * Writes a trace log line, tagged ActivityLifecycle, for each of the seven activity lifecycle
 * callbacks it receives, with the activity's string form in each message. It does nothing else, so
 * it can be registered on its own or extended by callbacks that add behavior after calling super,
 * as ActivityTrackingCallbacks does.
 */
package app.lifecycle3;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.util.Logger;

public class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Only this message also includes the saved state bundle, which prints as null on a first
        // launch.
        Logger.trace("ActivityLifecycle","===========>onActivityCreated: " + activity + "savedInstanceState: " + savedInstanceState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.trace("ActivityLifecycle","===========>onActivityDestroyed: " + activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.trace("ActivityLifecycle","===========>onActivityPaused: " + activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.trace("ActivityLifecycle","===========>onActivityResumed: " + activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Logger.trace("ActivityLifecycle","===========>onActivitySaveInstanceState: " + activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.trace("ActivityLifecycle","===========>onActivityStarted: " + activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.trace("ActivityLifecycle","===========>onActivityStopped: " + activity);
    }
}
