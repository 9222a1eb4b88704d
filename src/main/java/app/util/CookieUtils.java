/*
 * Removes every cookie held by the WebView CookieManager in one static call.
 */
package app.util;

import android.webkit.CookieManager;

public class CookieUtils {

    public static void clearCookies() {
        CookieManager.getInstance().removeAllCookie();
    }
}
