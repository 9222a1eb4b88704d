/*
 * Keeps one lazily created HttpService client with fixed default timeouts and hands out API
 * service instances cached by base URL and interface name. getServiceWithUrl falls back to a fixed
 * default URL when none is given, and getService uses the URL last set with setBaseUrl. setBaseUrl
 * empties the cache so that services are rebuilt for the new URL. setInterceptor bridges an
 * HttpInterceptor into the client's header, params and cookie hooks.
 */
package app.net.http;

import android.text.TextUtils;

import com.zenvotia.sdhttp.bean.SDCookie;

import io.reactivex.Observable;

import app.http2.DefaultHttpService;
import app.http2.HttpService;

import app.interceptor.CookieInterceptor;
import app.interceptor.HeaderInterceptor;
import app.interceptor.ParamsInterceptor;

import http.callback.HttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide holder of one HTTP client, caching one service instance per base URL and API
 * interface.
 */
public class HttpManager {

    private static HttpManager instance;
    private HttpService client;
    private Map<String, Object> serviceCache = new HashMap<>();
    private String baseUrl;
    private boolean skipHeaderOnce;
    private boolean skipParamsOnce;

    private HttpManager() {
        client = DefaultHttpService.newInstance()
                .setDefaultTimeout(10 * 1000L, 5 * 1000L, 5 * 1000L);
    }

    /**
     * Created on the first call; later calls return the same manager and therefore the same
     * client.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    /**
     * 获取Api接口
     */
    public <T> T getService(Class<T> api) {
        //baseUrl为空时使用默认的baseUrl
        return getServiceWithUrl(baseUrl, api);
    }

    /**
     * 获取Api接口
     *
     * @param newBaseUrl 接口baseUrl
     */
    public <T> T getServiceWithUrl(String newBaseUrl, Class<T> api) {
        if (TextUtils.isEmpty(newBaseUrl)) {
            newBaseUrl = "https://api.example";
        }
        // The same interface under two base URLs gets two separate keys and so two separate
        // service instances.
        String key = newBaseUrl + "|" + api.getName();
        //判断接口是否存在
        if (serviceCache != null && serviceCache.containsKey(key)) {
            // The cache key is the base URL together with the interface name, so each base URL
            // gets its own service until setBaseUrl clears the cache.
            return (T) serviceCache.get(key);
        }
        if (client != null){
            // The client's base URL is set just before create, so the new service is created
            // against this URL.
            client.setBaseUrl(newBaseUrl);
            serviceCache.put(key, client.create(api));
            return (T) serviceCache.get(key);
        }
        // Null is returned only when no client exists.
        return null;
    }

    /**
     * Without a client the call is never subscribed and the callback never runs.
     */
    public <T> void enqueue(Observable<T> call, final HttpCallback<T> callback) {
        if (client != null){
            client.subscribe(call, callback);
        }
    }

    /**
     * 设置baseUrl
     */
    public void setBaseUrl(String newUrl) {
        // A null or empty URL is ignored, leaving both baseUrl and the cache as they were.
        if (!TextUtils.isEmpty(newUrl)) {
            baseUrl = newUrl;
            //清空已经创建的缓存
            if (null != serviceCache && serviceCache.size() > 0) {
                serviceCache.clear();
            }
        }
    }

    /**
     * 设置公共参数、请求头。拦截器
     */
    public void setInterceptor(final HttpInterceptor interceptor) {
        // Does nothing when either the client or the interceptor is null.
        if (null != client && null != interceptor) {
            client.setHeaderInterceptor(new HeaderInterceptor() {
                @Override
                public Map<String, String> onHeaderIntercepter(Map<String, String> headers) {
                    if (skipHeaderOnce) {
                        skipHeaderOnce = false;
                        return null;
                    }
                    return interceptor.onHeaderInterceptor();
                }
            });

            //添加公共参数
            client.setParamsInterceptor(new ParamsInterceptor() {
                @Override
                public Map<String, String> onParamsIntercepter(Map<String, String> params) {
                    if (skipParamsOnce) {
                        skipParamsOnce = false;
                        return null;
                    }
                    return interceptor.onParamsInterceptor();
                }
            });

            client.setCookieInterceptor(new CookieInterceptor() {
                @Override
                public List<SDCookie> onCookieIntercepter(List<SDCookie> cookies) {
                    // The client's cookies are handed to the interceptor, and its result is
                    // returned to the client as is.
                    return interceptor.interceptCookies(cookies);
                }
            });
        }
    }
}
