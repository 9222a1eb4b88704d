/*
 * init replaces the process's default uncaught-exception handler with a wrapper that logs the
 * crash and sets the mark, then passes it on to the handler it captured. The static sInit flag,
 * read and written under the class lock, makes a repeat call or a null application a no-op.
 */
package monitor;

import android.app.Application;

import app.util.Logger;
import app.util.SpUtils;

/**
 * Watches for crashes: an uncaught exception is logged and leaves the "occur_crash" mark in the
 * default preferences (the business reporter then uploads the rows kept aside at its next run),
 * and is then handed to the handler that was there before. Installed once.
 */
public class AppMonitor {

    private static final String TAG = "AppMonitor";
    private static final String KEY_OCCUR_CRASH = "occur_crash";

    private static boolean sInit;

    private AppMonitor() {
    }

    public static synchronized void init(Application application) {
        if (sInit || application == null) {
            return;
        }
        sInit = true;
        // Captured before the replacement, because after setDefaultUncaughtExceptionHandler the
        // previous handler can no longer be read.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                try {
                    // The stack trace goes into the message as a string, so the whole trace lands
                    // in one log entry.
                    Logger.error(TAG, "crash in " + thread.getName() + ": " + android.util.Log.getStackTraceString(throwable));
                    SpUtils.getInstance().setSpName(null).putBoolean(KEY_OCCUR_CRASH, true);
                } catch (Throwable ignored) {
                    // the crash itself is what must reach the previous handler
                }
                // When no handler was set before, nothing is chained and the wrapper simply
                // returns.
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
