/*
 * Keeps a process-wide record of live activities and of whether the app is in the foreground, fed
 * by Android activity lifecycle callbacks. register must be called with the Application before
 * getTopAliveActivity can return anything. It installs one callbacks object that pushes each
 * created activity onto the front of a list and removes it when destroyed, while a started counter
 * drives the foreground flag. unregister removes the callbacks, drops the list and clears the
 * singleton, so the next getInstance builds a fresh object.
 */
package com.geetest.onelogin;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

public class ApplicationInitializer {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built object to other
     * threads.
     */
    private static volatile ApplicationInitializer instance;

    /**
     * The most recently created activity sits at index 0; the field is null before register and
     * after unregister.
     */
    private LinkedList<Activity> activities = null;

    private Application.ActivityLifecycleCallbacks callbacks;

    private boolean foreground;

    private ApplicationInitializer() {
    }

    public static ApplicationInitializer getInstance() {
        if (instance == null) {
            synchronized (ApplicationInitializer.class) {
                if (instance == null) {
                    instance = new ApplicationInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * Walks from index 0, the newest created activity, and returns the first one that is not
     * finishing. It returns null when the list is null, empty, or every entry is finishing.
     */
    public Activity getTopAliveActivity() {
        Activity alive;
        if (null != activities && activities.size() > 0) {
            int i = 0;
            do {
                alive = activities.get(i);
                LogUtils.verbose("getTopAliveActivity index="+i+", size="+activities.size()+", activity="+alive);
                if (!alive.isFinishing()) {
                    return alive;
                }
                i++;
            } while (alive.isFinishing() && i < activities.size());
            // no alive activity
            return null;
        }
        return null;
    }

    public void register(Application application) {
        if (application == null) {
            return;
        }
        // A new list is made on every call, even when callbacks already exist, so activities
        // recorded before a second register are dropped.
        activities = new LinkedList<>();
        // The guard keeps a second register from adding a duplicate callbacks object to the
        // Application.
        if (callbacks == null) {
            callbacks = new Application.ActivityLifecycleCallbacks() {
                private int startedCount = 0;
                private boolean changingConfigurations = false;

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    if (null != activities) {
                        //远的先被移除
                        activities.addFirst(activity);
                        // Caps the list at 100: the 101st created activity pushes the oldest entry
                        // off the end.
                        if (activities.size() > 100) {
                            activities.removeLast();
                        }
                    }
                    LogUtils.debug("onActivityCreated activity=" + activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    startedCount++;
                    // Counts activities that are started but not stopped. The first start sets
                    // foreground unless the last stop was a configuration change such as a
                    // rotation, where the activity is stopped and then restarted.
                    if (startedCount == 1 && !changingConfigurations) {
                        foreground = true;
                    }
                    LogUtils.debug("onActivityStarted activity=" + activity);
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    LogUtils.debug("onActivityResumed activity=" + activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    LogUtils.debug("onActivityPaused activity=" + activity);
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // Recorded before the decrement so that a count of 0 caused by a configuration
                    // change does not mark the app as backgrounded.
                    changingConfigurations = activity.isChangingConfigurations();
                    startedCount--;
                    if (startedCount == 0 && !changingConfigurations) {
                        foreground = false;
                    }
                    LogUtils.debug("onActivityStopped activity=" + activity);
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (null != activities) {
                        activities.remove(activity);
                    }
                    LogUtils.debug("onActivityDestroyed activity=" + activity);
                }


            };
            application.registerActivityLifecycleCallbacks(callbacks);
        }
    }

    public void unregister(Application application) {
        if (application == null) {
            return;
        }
        if (callbacks != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
            callbacks = null;
        }
        activities = null;
        // Clearing the singleton means a later getInstance returns a new object with no callbacks
        // and no list.
        instance = null;
    }
}
