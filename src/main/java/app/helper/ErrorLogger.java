/*
 * A single static method that logs the failure and reports it to the crash reporter.
 */
package app.helper;

import android.util.Log;

import app.report.CrashReporter;

/**
 * Records a failed request with its API path: written to the log and passed to the crash reporter
 * as a handled exception.
 */
public class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    public static void logError(Throwable throwable, String apiPath) {
        if (throwable == null) {
            return;
        }
        // The API path goes into the log line, with the throwable's stack trace.
        Log.w(TAG, "request failed: " + apiPath, throwable);
        try {
            // The wrapper puts the API path in the reported message and keeps the original failure
            // as the cause.
            CrashReporter.reportException(new Exception("request failed: " + apiPath, throwable));
        } catch (Exception e) {
            // The reporter may not be set up (no crash SDK); the log line above stays.
            Log.w(TAG, "crash reporter unavailable", e);
        }
    }
}
