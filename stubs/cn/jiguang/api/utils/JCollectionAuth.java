// Stand-in for the JCore SDK (cn.jiguang), which is not served here: the data-collection consent switch.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static boolean auth;

    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }
}
