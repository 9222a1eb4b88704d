/*
 * Collects per-activity bookkeeping shared by the base activities: it registers the activity with
 * ActivityRegistry, forwards lifecycle events to an ActivityCallbacksDispatcher, routes permission
 * results to a PermissionHelper, and tracks objects to release when the activity is destroyed. The
 * owning activity creates it in onCreate and must call the on* methods from its matching lifecycle
 * callbacks. onDestroy ends its life: it releases tracked objects, unregisters itself and nulls
 * its references, so only onRequestPermissionsResult still guards against a later call.
 */
package com.zenvotia.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.activity.ActivityRegistry;
import app.lifecycle.ActivityCallbacks;
import app.lifecycle.ActivityCallbacksDispatcher;
import app.util3.PermissionHelper;

import java.util.LinkedList;
import java.util.List;

public class ActivityDelegate {

    private Activity activity;

    private ActivityCallbacksDispatcher lifecycleHelper;

    private PermissionHelper permissionHelper;

    private List<ActivityRegistry.Trackable> trackers;

    /**
     * Construction already marks the activity as current and registers this delegate, before the
     * activity's own onCreate logic runs.
     */
    public ActivityDelegate(Activity activity) {
        this.activity = activity;
        ActivityRegistry.getInstance().setCurrentActivity(activity);
        ActivityRegistry.getInstance().addContext(this);
        this.trackers = new LinkedList<ActivityRegistry.Trackable>();
        this.lifecycleHelper = new ActivityCallbacksDispatcher(this.activity);
        this.permissionHelper = new PermissionHelper(this.activity);
    }

    /**
     * Null trackers are ignored. Trackers must be added before onDestroy, which sets the list to
     * null.
     */
    public void track(ActivityRegistry.Trackable tracker) {
        if (tracker == null) {
            return;
        }
        this.trackers.add(tracker);
    }

    /**
     * Each tracker is released under the activity's toString() as tag, so this must run while
     * activity is still set.
     */
    private void untrackAll() {
        String tag = this.activity.toString();
        for (ActivityRegistry.Trackable e : this.trackers) {
            e.unTrack();
            ActivityRegistry.getInstance().releaseObjectWithTag(e, tag);
        }
        this.trackers.clear();
        this.trackers = null;
    }

    public Activity getActivity() {
        return activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        lifecycleHelper.dispatchActivityCreated(savedInstanceState);
    }

    public void onStart() {
        lifecycleHelper.dispatchActivityStarted();
    }

    public void onResume() {
        // Re-marks this activity as current, so returning from another activity restores it in the
        // registry.
        ActivityRegistry.getInstance().setCurrentActivity(this.activity);
        lifecycleHelper.dispatchActivityResumed();
    }

    public void onPause() {
        lifecycleHelper.dispatchActivityPaused();
    }

    public void onStop() {
        lifecycleHelper.dispatchActivityStopped();
    }

    public void onSaveInstanceState(Bundle outState) {
        lifecycleHelper.dispatchActivitySaveInstanceState(outState);
    }

    public void onDestroy(final Activity activity) {
        // Tracked objects are released first because untrackAll reads activity, which is nulled at
        // the end of this method.
        untrackAll();
        ActivityRegistry.getInstance().removeContext(this);
        lifecycleHelper.dispatchActivityDestroyed();
        lifecycleHelper.destroy();
        lifecycleHelper = null;
        this.activity = null;
        this.permissionHelper = null;
    }

    public void setCallback(ActivityCallbacks callbacks) {
        lifecycleHelper.addListener(callbacks);
    }

    /**
     * Empty hooks; the base activities override both showLoading methods in anonymous subclasses
     * to call their own versions.
     */
    public void showLoading(boolean show) {

    }

    public void showLoading(int resDrawableId) {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        lifecycleHelper.dispatchActivityResult(requestCode, resultCode, data);

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // permissionHelper is null after onDestroy, so a late permission result is dropped.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
