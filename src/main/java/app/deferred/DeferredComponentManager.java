/*
 * A lazily created singleton that holds one flag: initialize sets it, isInitialized reads it.
 */
package app.deferred;

/**
 * Tracks the Flutter deferred components (split AOT libraries delivered later). This app ships
 * every component inside its APK, so initializing only marks the manager ready and every
 * component counts as installed.
 */
public class DeferredComponentManager {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile DeferredComponentManager instance;

    private boolean initialized;

    public static DeferredComponentManager getInstance() {
        if (instance == null) {
            synchronized (DeferredComponentManager.class) {
                if (instance == null) {
                    instance = new DeferredComponentManager();
                }
            }
        }
        return instance;
    }

    /**
     * Safe to call more than once; later calls do nothing.
     */
    public synchronized void initialize() {
        // Once set, nothing in this class ever clears it.
        initialized = true;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }
}
