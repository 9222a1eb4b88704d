/*
 * Shares its state through statics. registerRestartReceiver stores the application context and
 * starts the activity counter, and needRestart and isAppBackground read that state. Until it has
 * run, they return false and true.
 */
package com.fendetor.aixinchou.tinker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import tracker.ActivityTracker;

/**
 * What the patch restart (TinkerRestartAppBroadcast) decides on: whether a Tinker patch is
 * installed but not yet loaded by this process, and whether the app is in the background. At start
 * the receiver is hooked to screen-off and to the main page's restart broadcast.
 */
public class TinkerRestartHelper {

    /**
     * The receiver is registered as not exported, so this action arrives only when the app sends
     * it itself.
     */
    static final String ACTION_MAIN_PAGE_RESTART = "sdc_action_main_page_restart";

    private static Context appContext;

    /** Activities between onStarted and onStopped; none means the app is in the background. */
    private static int startedCount;

    /**
     * Counts in lifecycle order: when A opens B, B starts before A stops, so the count goes 1, 2,
     * 1 and never reaches 0 in between. The > 0 check keeps it from dropping below 0 when a stop
     * arrives whose start was not counted.
     */
    private static final ActivityTracker.ActivityListener STARTED_COUNTER = new ActivityTracker.ActivityListener() {
        @Override
        public void onEvent(Activity activity, ActivityTracker.ActivityEvent event) {
            if (event == ActivityTracker.ActivityEvent.onStarted) {
                startedCount++;
            } else if (event == ActivityTracker.ActivityEvent.onStopped && startedCount > 0) {
                startedCount--;
            }
        }
    };

    public static void registerRestartReceiver(Context context) {
        appContext = context.getApplicationContext();
        // Called as the process starts, when no activity is started yet.
        startedCount = 0;
        ActivityTracker.register(STARTED_COUNTER);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(ACTION_MAIN_PAGE_RESTART);
        // From API 33 the export flag can be passed. RECEIVER_NOT_EXPORTED keeps other apps from
        // sending to this receiver, while system broadcasts such as screen-off still arrive.
        if (Build.VERSION.SDK_INT >= 33) {
            appContext.registerReceiver(new TinkerRestartAppBroadcast(), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(new TinkerRestartAppBroadcast(), filter);
        }
    }

    /**
     * Tinker keeps the version of the installed patch ("new") and of the loaded one ("old") in
     * tinker/patch.info under the app's data dir; its loader makes them equal when the process
     * starts on the new patch. Until then the process runs without it.
     */
    public static boolean needRestart() {
        if (appContext == null) {
            return false;
        }
        File info = new File(new File(appContext.getApplicationInfo().dataDir, "tinker"), "patch.info");
        if (!info.isFile()) {
            return false;
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(info)) {
            properties.load(in);
        } catch (Exception e) {
            return false;
        }
        // Example: new=v2 and old=v1 means v2 is installed but not running, so the result is true.
        // new=v2 with old=v2, or no new entry at all, gives false.
        String installed = properties.getProperty("new", "");
        return !TextUtils.isEmpty(installed) && !installed.equals(properties.getProperty("old", ""));
    }

    public static boolean isAppBackground() {
        return startedCount == 0;
    }
}
