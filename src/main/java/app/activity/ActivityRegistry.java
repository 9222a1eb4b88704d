/*
 * A process-wide registry. Every field is guarded by the instance lock. Delegates are kept in a
 * list where the most recently added is last, and getCurrentContext and getContext fall back along
 * that list. The current activity is held only through a weak reference. Trackables are grouped
 * under string keys. removeListeners and releaseObjectWithTag detach the affected trackables while
 * holding the lock, but call unTrack only after releasing it, so a slow or re-entrant unTrack
 * never runs inside the registry's critical section.
 */
package app.activity;

import android.app.Activity;

import com.zenvotia.base.activity.ActivityDelegate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Registry of the live ActivityDelegates (one per base activity), the current activity, page tags
 * by class name, and objects to un-track on demand grouped by key (e.g. "common", dropped at
 * logout).
 */
public class ActivityRegistry {

    /**
     * Something that drops its references when its page or group goes away.
     */
    public interface Trackable {
        void unTrack();
    }

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile ActivityRegistry instance;

    /**
     * Ordered by the most recent addContext, so getLast is always the newest delegate.
     */
    private final LinkedList<ActivityDelegate> contexts = new LinkedList<>();

    /**
     * A key maps to its trackables. Within one key's list a trackable appears at most once,
     * because addListener checks before adding.
     */
    private final Map<String, List<Trackable>> listeners = new HashMap<>();

    /**
     * Holds page tags keyed by class name, filled by putValue and onPageCreated.
     */
    private final Map<String, String> values = new HashMap<>();

    private WeakReference<Activity> currentActivity;

    public static ActivityRegistry getInstance() {
        if (instance == null) {
            synchronized (ActivityRegistry.class) {
                if (instance == null) {
                    instance = new ActivityRegistry();
                }
            }
        }
        return instance;
    }

    public synchronized void setCurrentActivity(Activity activity) {
        // A weak reference, so the registry never keeps a destroyed activity alive. A null
        // activity clears the pointer.
        currentActivity = activity == null ? null : new WeakReference<>(activity);
    }

    /**
     * The activity last created or resumed through a delegate; null once it is gone.
     */
    public synchronized Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public synchronized void addContext(ActivityDelegate delegate) {
        // Removing before adding moves a delegate that is already present to the end instead of
        // listing it twice. For example, [A, B] with A added again becomes [B, A].
        contexts.remove(delegate);
        contexts.add(delegate);
    }

    public synchronized void removeContext(ActivityDelegate delegate) {
        contexts.remove(delegate);
    }

    /**
     * The delegate of the given activity, or null when it has none.
     */
    public synchronized ActivityDelegate getActivityContext(Activity activity) {
        if (activity == null) {
            return null;
        }
        // A linear scan that compares by identity. The first delegate wrapping this activity wins.
        for (ActivityDelegate delegate : contexts) {
            if (delegate.getActivity() == activity) {
                return delegate;
            }
        }
        return null;
    }

    /**
     * The delegate of the current activity, else the last one created.
     */
    public synchronized ActivityDelegate getCurrentContext() {
        // Falls back to the newest delegate when the current activity has been cleared or
        // collected, or has no delegate.
        ActivityDelegate delegate = getActivityContext(getCurrentActivity());
        return delegate != null ? delegate : getContext();
    }

    /**
     * The delegate created last that is still alive, or null.
     */
    public synchronized ActivityDelegate getContext() {
        return contexts.isEmpty() ? null : contexts.getLast();
    }

    public synchronized void addListener(String key, Trackable trackable) {
        List<Trackable> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        // contains uses equals, so adding the same trackable twice under one key does nothing. The
        // same trackable can still sit under several keys.
        if (!list.contains(trackable)) {
            list.add(trackable);
        }
    }

    /**
     * Un-tracks and forgets everything added under the key.
     */
    public void removeListeners(String key) {
        List<Trackable> list;
        // The group is detached under the lock. Its unTrack calls run after the lock is released.
        synchronized (this) {
            list = listeners.remove(key);
        }
        if (list != null) {
            for (Trackable trackable : list) {
                trackable.unTrack();
            }
        }
    }

    public synchronized void putValue(String key, String value) {
        values.put(key, value);
    }

    public synchronized String getValue(String key) {
        return values.get(key);
    }

    /**
     * A page (fragment) records its tag under its class name, as activities do with putValue.
     */
    public void onPageCreated(String className, String tagName) {
        putValue(className, tagName);
    }

    /**
     * Drops every reference this registry holds to the object: its group entries, the delegate it
     * is or belongs to, and the current-activity pointer. The tag names the page (activity
     * toString) the object lived in; listeners grouped under that tag go with it.
     */
    public void releaseObjectWithTag(Object object, String tag) {
        List<Trackable> pageListeners;
        synchronized (this) {
            // Removes the object from every group, comparing by equals.
            for (List<Trackable> list : listeners.values()) {
                list.remove(object);
            }
            // A page's group is dropped only when the object is an Activity whose toString equals
            // the tag. A fragment released with its activity's tag therefore loses only its own
            // entries, and the page's group stays.
            pageListeners = object instanceof Activity && tag != null && tag.equals(object.toString())
                    ? listeners.remove(tag) : null;
            Iterator<ActivityDelegate> it = contexts.iterator();
            while (it.hasNext()) {
                ActivityDelegate delegate = it.next();
                // A delegate is removed both when it is the object itself and when it wraps the
                // object as its activity.
                if (delegate == object || (object != null && delegate.getActivity() == object)) {
                    it.remove();
                }
            }
            // Calling getCurrentActivity here is fine because Java monitors are re-entrant on the
            // same thread.
            if (object != null && getCurrentActivity() == object) {
                currentActivity = null;
            }
        }
        if (pageListeners != null) {
            for (Trackable trackable : pageListeners) {
                trackable.unTrack();
            }
        }
    }

    /**
     * The tag is the host activity's tag. Because a fragment is not an Activity, no group is
     * removed, only the fragment's own entries.
     */
    public void onFragmentDestroyed(Object fragment, String activityTag) {
        releaseObjectWithTag(fragment, activityTag);
    }

    /**
     * Called by BaseObserver when a request subscribes, completes or fails. Nothing in the app
     * listens to these events, so they are not kept.
     */
    public void onObserverEvent(Object observer) {
    }
}
