// Stand-in for an internal of the Geetest OneLogin SDK (com.geetest.onelogin), which is not served
// here: the query of Geetest's device id (GeeID), done by Geetest's device-fingerprint service.
// That service can't be had, so the query yields no id (empty), which callers take as "not yet".
package com.geetest.onelogin;

import android.content.Context;

public class InfoQueryHelper {
    private static final InfoQueryHelper INSTANCE = new InfoQueryHelper();

    public static InfoQueryHelper getInstance() {
        return INSTANCE;
    }

    public String query(Context context) {
        return "";
    }
}
