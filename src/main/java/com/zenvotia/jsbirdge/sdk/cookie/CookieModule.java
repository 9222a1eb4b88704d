/*
 * Lets the H5 page read and write the WebView's cookies through two bridge handlers in the
 * "cookie" module, both registered by the constructor. Each handler reads its params map, refuses
 * a missing value with a params error, checks through isPageSite that the url belongs to the page
 * the bridge currently reports, and only then calls the process-wide CookieManager.
 */
package com.zenvotia.jsbirdge.sdk.cookie;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.zenvotia.jsbirdge.channel.JsBridge;
import com.zenvotia.jsbirdge.channel.interfaces.ExcutorCallback;
import com.zenvotia.jsbirdge.channel.interfaces.ResponseHandle;
import com.zenvotia.jsbirdge.sdk.CommonModule;

import app.webview.SdWebViewPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * cookie 模块: getCookie {url} answers the WebView's cookies for the url; setCookie {url, cookie}
 * stores one. Either only for the page's own site.
 */
public class CookieModule extends CommonModule {

    public CookieModule(JsBridge jsBridge) {
        super(jsBridge);
        registGetCookie();
        registSetCookie();
    }

    @Override
    public String getModule() {
        return "cookie";
    }

    private void registGetCookie() {
        mJsBridge.receiveMessageFromH5(getModule(), "getCookie", new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle responseHandle) throws Exception {
                super.excutorCallback(responseHandle);
                Map data = (Map) responseHandle.getJsBridgeParams().getData();
                // data is null when the page sends no params; url is then null and refused below.
                Object url = data == null ? null : data.get("url");
                // String.valueOf of a non-null value is empty only for an empty string, so this
                // refuses both a null value and "".
                if (url == null || TextUtils.isEmpty(String.valueOf(url))) {
                    responseHandle.doResponseParamsError("参数非法  url 参数为空");
                    return;
                }
                if (!isPageSite(String.valueOf(url))) {
                    responseHandle.doResponseParamsError("参数非法  url 不属于当前页面");
                    return;
                }
                // Read only after both checks pass, so a page cannot obtain another site's
                // cookies.
                String cookie = CookieManager.getInstance().getCookie(String.valueOf(url));
                Map<String, Object> result = new HashMap<>();
                // getCookie gives null when the url has no cookies; the page gets "" instead.
                result.put("cookie", cookie == null ? "" : cookie);
                responseHandle.doResponseComplete(result);
            }
        });
    }

    private void registSetCookie() {
        mJsBridge.receiveMessageFromH5(getModule(), "setCookie", new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle responseHandle) throws Exception {
                super.excutorCallback(responseHandle);
                Map data = (Map) responseHandle.getJsBridgeParams().getData();
                Object url = data == null ? null : data.get("url");
                Object cookie = data == null ? null : data.get("cookie");
                // Unlike getCookie, an empty url or cookie string passes this check; only a
                // missing key or null value is refused.
                if (url == null || cookie == null) {
                    responseHandle.doResponseParamsError("参数非法  url 或 cookie 参数为空");
                    return;
                }
                if (!isPageSite(String.valueOf(url))) {
                    responseHandle.doResponseParamsError("参数非法  url 不属于当前页面");
                    return;
                }
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setCookie(String.valueOf(url), String.valueOf(cookie));
                // flush writes the cookie store to storage now, so the new cookie survives even if
                // the process ends before the periodic sync.
                cookieManager.flush();
                responseHandle.doResponseComplete(null);
            }
        });
    }

    /**
     * Whether the url's host (or a bare cookie domain such as ".fendetor.com") is the page's own
     * host or a domain the page's host lies under, matched as the web page matches its preload
     * hosts.
     */
    private boolean isPageSite(String url) {
        // The candidate url goes in as a one-element host list, matched against the page url the
        // bridge reports now.
        return SdWebViewPresenter.isPreloadHost(String.valueOf(mJsBridge.getUrl()), new String[]{url});
    }
}
