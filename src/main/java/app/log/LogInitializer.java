/*
 * Turns the app-wide debug flag on or off once at startup, based on whether the running build is
 * debuggable.
 */
package app.log;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import app.flag.GlobalFlag;

/**
 * Sets the debug flag (detailed logs, errors thrown instead of swallowed) from the build type: on
 * only in a debuggable build.
 */
public class LogInitializer {

    public static void init(Application application) {
        // With a null application, the flag keeps whatever value it already had.
        if (application == null) {
            return;
        }
        // The mask keeps only the FLAG_DEBUGGABLE bit, which the manifest's debuggable attribute
        // sets, so a nonzero result means a debuggable build.
        boolean debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        GlobalFlag.setEnabled(debuggable);
    }
}
