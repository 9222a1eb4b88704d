/*
 * Caches one process-wide identifier fetched from the facade. It queries only while the cached
 * value is empty, so an empty query result is retried on the next init call.
 */
package com.geetest.onelogin;

import android.content.Context;
import android.text.TextUtils;

public class GeeIdHolder {
    private static String geeId = "";

    public static String getGeeId() {
        LogUtils.log("GEEID = " + geeId);
        return geeId;
    }

    public static boolean hasGeeId() {
        return !TextUtils.isEmpty(geeId);
    }

    public static void initGeeId(Context appContext) {
        if (TextUtils.isEmpty(geeId)) {
            geeId = OneLoginFacade.getInstance().queryInfo(appContext);
        }
    }
}
