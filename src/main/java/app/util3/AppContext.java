/*
 * Lets code without an Activity reach the Application, its resources and a main-thread Handler.
 * Every resource accessor dereferences the static application, so calling one before init throws a
 * NullPointerException, and getApplication and getContext return null. Work sent through
 * runOnUiThread and postDelayed goes to the main looper through one shared Handler.
 */
package app.util3;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

/**
 * Static access to the application context and its resources. The Application calls init once in
 * onCreate; every other member reads the context stored there.
 */
public class AppContext {

    /**
     * A second init call replaces the stored application.
     */
    private static Application application;

    private static Handler mainHandler;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Resources getResources() {
        return application.getResources();
    }

    public static String getPackageName() {
        return application.getPackageName();
    }

    public static String getString(int resId) {
        return application.getString(resId);
    }

    public static int getColor(int resId) {
        return application.getResources().getColor(resId);
    }

    /**
     * getDimensionPixelOffset truncates the converted value, while getDimensionPixelSize rounds it
     * and keeps any non-zero size at least one pixel. For example, 10.5px gives 10 here and 11
     * from the next method.
     */
    public static int getDimensionPixelOffset(int resId) {
        return application.getResources().getDimensionPixelOffset(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return application.getResources().getDimensionPixelSize(resId);
    }

    /**
     * Width of the display in pixels.
     */
    public static int getScreenWidth() {
        return application.getResources().getDisplayMetrics().widthPixels;
    }

    public static Object getSystemService(String name) {
        return application.getSystemService(name);
    }

    /**
     * Synchronized so threads calling at the same moment still share a single Handler. The Handler
     * is bound to the main looper whichever thread creates it.
     */
    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Returns false when the message could not be queued, for example while the main looper is
     * quitting.
     */
    public static boolean postDelayed(Runnable runnable, long delayMillis) {
        return getMainHandler().postDelayed(runnable, delayMillis);
    }

    /**
     * Runs at once when called on the main thread, else posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        // Running inline on the main thread keeps the work in order with the caller. From another
        // thread the work waits until the main queue reaches it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }
}
