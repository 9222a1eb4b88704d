/*
 * Keeps static, process-wide state guarded by the stack's lock. track is the single entry point:
 * for each lifecycle event it updates the weakly held stack and the resumed reference, then
 * notifies listeners outside the lock. Weak references mean an entry never keeps an activity
 * alive. Dead entries are pruned whenever remove walks the list, and the readers skip them.
 */
package tracker;

import android.app.Activity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App-wide activity stack fed by app.lifecycle3.ActivityTrackingCallbacks: activities in creation
 * order (last = top), the resumed one, and listeners told of every lifecycle event.
 */
public class ActivityTracker {

    public enum ActivityEvent {
        onCreated, onStarted, onResumed, onPaused, onStopped, onDestroyed
    }

    public interface ActivityListener {
        void onEvent(Activity activity, ActivityEvent event);
    }

    private static final List<WeakReference<Activity>> stack = new ArrayList<>();

    /**
     * Copy-on-write, so a listener can register while track is iterating without a concurrent
     * modification error.
     */
    private static final List<ActivityListener> listeners = new CopyOnWriteArrayList<>();

    private static WeakReference<Activity> resumed;

    public static void register(ActivityListener listener) {
        // The same listener instance is added only once, and a null is ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void track(Activity activity, ActivityEvent event) {
        synchronized (stack) {
            if (event == ActivityEvent.onCreated) {
                // Removing first keeps a single entry per activity if onCreated arrives twice, and
                // moves that entry to the top.
                remove(activity);
                stack.add(new WeakReference<>(activity));
            } else if (event == ActivityEvent.onResumed) {
                resumed = new WeakReference<>(activity);
            } else if (event == ActivityEvent.onPaused) {
                // Cleared only when the pausing activity is the one recorded, so a late pause of
                // an older activity does not wipe a newer resume.
                if (resumed != null && resumed.get() == activity) {
                    resumed = null;
                }
            } else if (event == ActivityEvent.onDestroyed) {
                remove(activity);
            }
        }
        // Listeners run after the lock is released, so a listener may call the getters without
        // holding up other threads.
        for (ActivityListener listener : listeners) {
            listener.onEvent(activity, event);
        }
    }

    private static void remove(Activity activity) {
        Iterator<WeakReference<Activity>> it = stack.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            // Also drops entries whose activity has already been collected.
            if (a == null || a == activity) {
                it.remove();
            }
        }
    }

    /**
     * The activity created last that is still alive, or null.
     */
    public static Activity getTopActivity() {
        synchronized (stack) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity activity = stack.get(i).get();
                if (activity != null) {
                    return activity;
                }
            }
            return null;
        }
    }

    /**
     * The resumed activity, else the top of the stack.
     */
    public static Activity getCurrentActivity() {
        synchronized (stack) {
            Activity activity = resumed == null ? null : resumed.get();
            // getTopActivity takes the same lock again, which a Java monitor allows on the thread
            // that already holds it.
            return activity != null ? activity : getTopActivity();
        }
    }

    /**
     * A copy of the stack, bottom first.
     */
    public static ArrayList<Reference<Activity>> getActivityStack() {
        synchronized (stack) {
            // The new list holds the same reference objects, so callers must still check each
            // get() for null.
            return new ArrayList<Reference<Activity>>(stack);
        }
    }
}
