/*
 * Static helpers that return one cached service proxy per interface class, built through an
 * ApiClient for the given base URL. An empty URL yields null and an error log instead.
 */
package app.network3;

import app.util.Logger;

import android.text.TextUtils;

import com.zenvotia.common.http.model.HttpConfig;

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;

public class ServiceFactory {

    /**
     * Keyed by service class only, so the base URL and interceptors of the first call for a class
     * fix the instance for all later calls.
     */
    private static final ConcurrentHashMap<Class, Object> serviceCache = new ConcurrentHashMap();

    private static boolean isUrlEmpty(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            Logger.error((String) null, "API_TYPE.CUSTOM 不允许url为空");
            return true;
        } else {
            return false;
        }
    }

    protected static ApiClient buildClient(String baseUrl, HttpConfig config, Interceptor... interceptor) {
        return ApiClient.getInstance(baseUrl, config, interceptor);
    }

    protected static  <T> T createService(String baseUrl, Class<T> service) {
        return getOrCreate(baseUrl, service);
    }

    /**
     * Passes a null config, so clients built this way always use the default timeouts.
     */
    protected static <T> T getOrCreate(String baseUrl, Class<T> serviceClass, Interceptor... interceptors) {
        if (isUrlEmpty(baseUrl)) {
            return null;
        } else {
            // 存在 -> 返回该服务单例实例
            if (serviceCache.get(serviceClass) == null) {
                // 缓存服务单例实例
                serviceCache.put(serviceClass, buildClient(baseUrl, null, interceptors).createService(serviceClass));
            }
            return (T) serviceCache.get(serviceClass);
        }
    }

}
