package monitor;

import android.app.Application;

import app.report5.AppLifecycleCallbacks;

/**
 * Watches the app going to the background and coming back (app.report5.AppLifecycleCallbacks,
 * which reports the return to the foreground). Registered once.
 */
public class AppMonitor {

    private static boolean sInit;

    private AppMonitor() {
    }

    public static synchronized void init(Application application) {
        if (sInit || application == null) {
            return;
        }
        sInit = true;
        application.registerActivityLifecycleCallbacks(new AppLifecycleCallbacks());
    }
}
