// Stand-in for the Android Support Library's android.support.v4.app.ActivityCompat, which is not
// served (Google's Maven only): arouter-api 1.5.2 is built against the support library and calls
// these two members to start a routed activity. They forward to AndroidX's ActivityCompat and
// ContextCompat, which do the same.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }

    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }
}
