/*
 * Each check compares the running SDK level with a fixed version code, so it gives the same answer
 * for the whole process.
 */
package utils;

import android.os.Build;

/**
 * Android version checks of the media picker.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** Android 10 (Q) or later: files are reached through their sandbox path. */
    public static boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** A tap on the folder window's root closes it (Android 6.0 and later). */
    public static boolean canDismissFromRoot() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Android 7.0 places a drop-down wrongly, so the window is shown at the anchor's position instead. */
    public static boolean needsLocationDropDown() {
        // This is equality, not a lower bound: only API 24 matches, and 7.1 and later do not.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.N;
    }
}
