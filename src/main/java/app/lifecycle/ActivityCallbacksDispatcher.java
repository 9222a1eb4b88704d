/*
 * Fans Activity lifecycle events out to registered ActivityCallbacks and passes each listener the
 * Activity given at construction. Each dispatch method walks the listener list in registration
 * order and removes any listener whose callback returns true, so a listener unsubscribes itself by
 * answering true once. All methods synchronize on the dispatcher, and destroy must be the last
 * call because it nulls the list every other method uses.
 */
package app.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * distribution the outlet call of lifecycle
 *
 */
public class ActivityCallbacksDispatcher {

    private Activity activity;
    private List<ActivityCallbacks> listeners = new ArrayList<>();

    public ActivityCallbacksDispatcher(Activity activity) {
        this.activity = activity;
    }

    /**
     * After this, listeners is null, so any later dispatch or addListener throws
     * NullPointerException.
     */
    public synchronized void destroy() {
        listeners.clear();
        listeners = null;
        activity = null;
    }

    public synchronized void dispatchActivityCreated(Bundle savedInstanceState) {
        // An explicit Iterator lets remove() drop the current listener mid-loop: with [A, B, C]
        // and B returning true, all three are called and the list becomes [A, C]. A callback must
        // not call addListener, since the reentrant lock lets the add through and the next
        // iterator.next() then throws ConcurrentModificationException.
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            if (((ActivityCallbacks)iterator.next()).onActivityCreated(activity, savedInstanceState)){
                iterator.remove();
            }
        }
    }

    public synchronized void dispatchActivityDestroyed() {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            if (((ActivityCallbacks)iterator.next()).onActivityDestroyed(activity)){
                iterator.remove();
            }
        }
    }

    public synchronized void dispatchActivityPaused() {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            if (((ActivityCallbacks)iterator.next()).onActivityPaused(activity)){
                iterator.remove();
            }
        }
    }

    public synchronized void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            if (((ActivityCallbacks)iterator.next()).onActivityResult(activity, requestCode, resultCode, data)){
                iterator.remove();
            }
        }
    }

    public synchronized void dispatchActivityResumed() {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            if (((ActivityCallbacks)iterator.next()).onActivityResumed(activity)){
                iterator.remove();
            }
        }
    }

    public synchronized void dispatchActivitySaveInstanceState(Bundle outState) {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            if (((ActivityCallbacks)iterator.next()).onActivitySaveInstanceState(activity, outState)){
                iterator.remove();
            }
        }
    }

    public synchronized void dispatchActivityStarted() {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            if (((ActivityCallbacks)iterator.next()).onActivityStarted(activity)){
                iterator.remove();
            }
        }
    }

    public synchronized void dispatchActivityStopped() {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            if (((ActivityCallbacks)iterator.next()).onActivityStopped(activity)){
                iterator.remove();
            }
        }
    }

    public synchronized void addListener(ActivityCallbacks callbacks){
        // contains uses equals, so registering the same listener twice keeps one entry, and that
        // listener is called once per event.
        if (!listeners.contains(callbacks)){
            listeners.add(callbacks);
        }
    }
}
