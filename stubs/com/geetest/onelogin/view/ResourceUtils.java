// Stand-in for the public API of the Geetest OneLogin SDK (com.geetest.onelogin), which is not served
// here (one-tap login needs the carriers' SDKs and a mobile-data connection to the carrier):
// looks up the SDK's resources by name in the app's package.
package com.geetest.onelogin.view;

import android.content.Context;

public class ResourceUtils {
    public static int getStringId(String name, Context context) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public static int getStyleId(String name, Context context) {
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }
}
