/*
 * Same cookie helpers as CookieUtils, but they act on the Tencent X5 WebView's CookieManager
 * singleton. Cookies set here are seen by X5 web views, and the system WebView's store is left
 * untouched. setCookiesForDomains skips blank domain keys and delegates each domain to setCookies.
 * setCookies writes only pairs with non-empty names and values, then flushes.
 */
package app.web;

import android.text.TextUtils;

import com.tencent.smtt.sdk.CookieManager;

import java.util.Map;

import app.util.EmptyUtils;

public class X5CookieUtils {

    public static void clearAll() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

    public static void setCookies(String url, Map<String, String> cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (!EmptyUtils.isMapEmpty(cookies)) {
            for (Map.Entry<String, String> cookie : cookies.entrySet()) {
                if (!TextUtils.isEmpty(cookie.getKey()) && !TextUtils.isEmpty(cookie.getValue())) {
                    // Each pair becomes a bare "name=value" string, e.g. {"sid":"abc"} gives
                    // "sid=abc", with no path or expiry attributes.
                    cookieManager.setCookie(url, cookie.getKey() + "=" + cookie.getValue());
                }
            }
        }
        // Flush happens even when nothing was written.
        cookieManager.flush();
    }

    public static void setCookiesForDomains(Map<String, Map<String, String>> cookieDomainList) {
        if (EmptyUtils.isMapEmpty(cookieDomainList)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (Map.Entry<String, Map<String, String>> domainMap : cookieDomainList.entrySet()) {
            // Entries without a domain are skipped, since there is no URL to attach their cookies
            // to.
            if (TextUtils.isEmpty(domainMap.getKey())) {
                continue;
            }
            setCookies(domainMap.getKey(), domainMap.getValue());
        }
    }
}
