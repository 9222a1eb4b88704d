/*
 * Logs each permission in a request result that was not granted, naming the activity class and the
 * request code. The activity is kept only to supply that name, and no state changes.
 */
package app.util3;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Per-activity permission helper created by ActivityDelegate, which hands it the activity's
 * permission results. Requests themselves go through app.permission.PermissionHelper (its own
 * transparent activity); here the results that reach the activity are only logged.
 */
public class PermissionHelper {

    private static final String TAG = "PermissionHelper";

    private final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Bounding by both lengths stops an empty or mismatched result, such as that of a
        // cancelled request, from indexing past either array.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                Log.i(TAG, activity.getClass().getSimpleName() + " request " + requestCode + " denied " + permissions[i]);
            }
        }
    }
}
