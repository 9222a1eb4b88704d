/*
 * An eagerly created singleton that holds the two login-flow screens through weak references, so
 * it never keeps them alive. It also holds the result code that finishAll applies. The default
 * RESULT_CANCELED means no result is set, and each screen keeps its own.
 */
package app.helper;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The screens of the login flow: the primary one (guide) and the secondary one (login page), so a
 * finished login or bind can close them together with one result code.
 */
public class ActivityTracker {

    private static final ActivityTracker instance = new ActivityTracker();

    private WeakReference<Activity> primary;

    private WeakReference<Activity> secondary;

    private int resultCode = Activity.RESULT_CANCELED;

    public static ActivityTracker getInstance() {
        return instance;
    }

    public synchronized void setPrimaryActivity(Activity activity) {
        primary = activity == null ? null : new WeakReference<>(activity);
    }

    public synchronized void setSecondaryActivity(Activity activity) {
        secondary = activity == null ? null : new WeakReference<>(activity);
    }

    /**
     * The result the tracked screens get when finishAll closes them.
     */
    public synchronized void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void finishPrimary() {
        Activity activity;
        synchronized (this) {
            activity = primary == null ? null : primary.get();
            // The reference is cleared under the lock before finishing, so a second call finds
            // nothing to finish. The result code is not reset here.
            primary = null;
        }
        finish(activity);
    }

    /**
     * Finishes both tracked screens with the result code set before, then forgets them and the code.
     */
    public void finishAll() {
        Activity first;
        Activity second;
        synchronized (this) {
            first = primary == null ? null : primary.get();
            second = secondary == null ? null : secondary.get();
            primary = null;
            secondary = null;
        }
        finish(first);
        finish(second);
        // Reset after both screens are finished, so the next flow starts with no result unless one
        // is set again.
        synchronized (this) {
            resultCode = Activity.RESULT_CANCELED;
        }
    }

    private void finish(Activity activity) {
        // An activity that is already gone or finishing is skipped, and its result is left alone.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // RESULT_CANCELED is never passed to setResult, so whatever result the activity set itself
        // stays in place.
        if (resultCode != Activity.RESULT_CANCELED) {
            activity.setResult(resultCode);
        }
        activity.finish();
    }
}
