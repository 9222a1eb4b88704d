/*
 * Extends the lifecycle logger so each of six activity events is first logged by the parent and
 * then passed to ActivityTracker with the matching event constant. Save-instance-state is not
 * overridden, so it is only logged and never tracked.
 */
package app.lifecycle3;

import android.app.Activity;
import android.os.Bundle;

import tracker.ActivityTracker;

public class ActivityTrackingCallbacks extends ActivityLifecycleLogger {
	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		// Calling super first keeps the log line ahead of the tracking call for every event.
		super.onActivityCreated(activity, savedInstanceState);
		ActivityTracker.track(activity, ActivityTracker.ActivityEvent.onCreated);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		super.onActivityDestroyed(activity);
      	ActivityTracker.track(activity, ActivityTracker.ActivityEvent.onDestroyed);
    }

	@Override
	public void onActivityPaused(Activity activity) {
		super.onActivityPaused(activity);
		ActivityTracker.track(activity, ActivityTracker.ActivityEvent.onPaused);
	}

	@Override
	public void onActivityResumed(Activity activity) {
		super.onActivityResumed(activity);
		ActivityTracker.track(activity, ActivityTracker.ActivityEvent.onResumed);
	}

	@Override
	public void onActivityStarted(Activity activity) {
		super.onActivityStarted(activity);
		ActivityTracker.track(activity, ActivityTracker.ActivityEvent.onStarted);
	}

	@Override
	public void onActivityStopped(Activity activity) {
		super.onActivityStopped(activity);
		ActivityTracker.track(activity, ActivityTracker.ActivityEvent.onStopped);
	}
}
