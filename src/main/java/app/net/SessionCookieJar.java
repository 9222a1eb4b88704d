/*
 * Hands each request the cookie list from CookieConverter.toOkHttpCookies() whatever its URL, and
 * ignores cookies that responses set.
 */
package app.net;

import java.util.List;

import app.helper.CookieConverter;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class SessionCookieJar implements CookieJar {

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return CookieConverter.toOkHttpCookies();
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {

    }
}
