/*
 * A single static check on the runtime's API level before the app goes on starting.
 */
package app.dex;

import android.content.Context;
import android.os.Build;
import android.util.Log;

/**
 * Makes the app's secondary dex files loadable. ART (API 21 and later) loads every classesN.dex of
 * the APK by itself, so there is nothing to install there; older runtimes are below this app's
 * minimum SDK.
 */
public class DexInstaller {

    private static final String TAG = "DexInstaller";

    public static void install(Context context) {
        // From API 21 the call only logs and returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Log.i(TAG, "secondary dex files are loaded by ART");
            return;
        }
        // On an older runtime it throws with the package name in the message, which stops the
        // calling startup path.
        throw new IllegalStateException("API " + Build.VERSION.SDK_INT + " is below the minimum SDK of " + context.getPackageName());
    }
}
