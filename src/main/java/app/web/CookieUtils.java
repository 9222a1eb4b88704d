/*
 * Writes name=value cookies into the system WebView's shared CookieManager, and can also clear all
 * of its cookies. setCookiesForDomains skips blank domain keys and hands each domain's map to
 * setCookies. setCookies enables cookie acceptance, skips pairs with an empty name or value, and
 * flushes the store.
 */
package app.web;

import android.text.TextUtils;
import android.webkit.CookieManager;

import java.util.Map;

import app.util.EmptyUtils;

public class CookieUtils {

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
                    // No attributes are appended, so {"sid":"abc"} is stored as "sid=abc" under
                    // this url with the WebView's default path and expiry.
                    cookieManager.setCookie(url, cookie.getKey() + "=" + cookie.getValue());
                }
            }
        }
        // Flush runs even when the map held nothing to write.
        cookieManager.flush();
    }

    public static void setCookiesForDomains(Map<String, Map<String, String>> cookieDomainList) {
        if (EmptyUtils.isMapEmpty(cookieDomainList)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (Map.Entry<String, Map<String, String>> domainMap : cookieDomainList.entrySet()) {
            // An empty domain key is skipped, because it gives setCookies no URL to attach cookies
            // to.
            if (TextUtils.isEmpty(domainMap.getKey())) {
                continue;
            }
            // Each inner map is passed on as is; setCookies only writes it when EmptyUtils reports
            // it non-empty.
            setCookies(domainMap.getKey(), domainMap.getValue());
        }
    }
}
