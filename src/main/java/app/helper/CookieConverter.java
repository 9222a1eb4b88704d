/*
 * Builds the OkHttp cookies for the signed-in session from SDLoginUserManager and UserCache, all
 * scoped to one fixed domain.
 */
package app.helper;

import android.text.TextUtils;

import com.zenvotia.login.utils.SDLoginUserManager;

import java.util.ArrayList;
import java.util.List;

import app.account.UserCache;
import okhttp3.Cookie;

/**
 * The login session as cookies for the app's HTTP clients: the same token, refresh token and user
 * id the web pages get (SdChouWebActivity's cookie map). Nothing is sent while logged out.
 */
public class CookieConverter {

    private static final String DOMAIN = "charity-platform.example";

    public static List<Cookie> toOkHttpCookies() {
        List<Cookie> cookies = new ArrayList<>();
        String token = SDLoginUserManager.getInstance().getToken();
        // No token means an empty list, and the other two values are not even read.
        if (TextUtils.isEmpty(token)) {
            return cookies;
        }
        add(cookies, "token", token);
        add(cookies, "refreshToken", SDLoginUserManager.getInstance().getRefreshToken());
        // The cookie name is kept exactly as the web cookie map uses it.
        add(cookies, "userSourceld", UserCache.getUserInfo().getCryptoUserId());
        return cookies;
    }

    private static void add(List<Cookie> cookies, String name, String value) {
        // An empty value is skipped instead of sent empty. With no refresh token, for example, the
        // list holds two cookies.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // The path "/" makes the cookie match every path on the domain.
        cookies.add(new Cookie.Builder().name(name).value(value).domain(DOMAIN).path("/").build());
    }
}
