/*
 * Finishes the tracked activities, then kills its own process; once the kill takes effect, no
 * later code runs.
 */
package helper;

import android.os.Process;

import app.helper.ActivityTracker;

/**
 * Leaves the app: closes every tracked screen, then ends the process.
 */
public class AppExitHelper {

    public static void exitApp() {
        ActivityTracker.getInstance().finishAll();
        Process.killProcess(Process.myPid());
    }
}
