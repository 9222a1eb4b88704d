/*
 * Builds and caches Retrofit-backed API clients, one per base URL plus interceptor list.
 * getInstance looks up a key in a static concurrent map and otherwise constructs a client. The
 * constructor always configures the CUSTOM channel. buildInterceptors puts the caller's
 * interceptors first and appends a default header and cache interceptor unless the caller passed
 * one of the same type. configure then creates an HttpLogger for the channel and passes it and the
 * array down to initDefault or configureClient. HttpLogger forwards non-empty messages to
 * Logger.trace under a tag derived from the channel.
 */
package app.network3;

import app.interceptor.CacheInterceptor;
import app.net.header.HeaderInterceptor;
import app.util.EmptyUtils;
import app.util.Logger;
import app.share3.ShareChannel;

import android.text.TextUtils;

import com.zenvotia.common.http.model.HttpConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient extends OkHttpApiClient {

    /**
     * Keyed by the base URL alone, or by the base URL plus Arrays.toString of the interceptors.
     * Entries are never removed.
     */
    private static final ConcurrentHashMap<String, ApiClient> clients = new ConcurrentHashMap();

    /**
     * Private, so instances come only from getInstance. The channel is fixed to CUSTOM, which
     * means the given baseUrl and config are the ones used.
     */
    private ApiClient(String baseUrl, HttpConfig config, Interceptor... interceptors) {
        configure(ShareChannel.CUSTOM, baseUrl, config, buildInterceptors(interceptors));
    }

    /**
     * 避免重复添加拦截器
     */
    private Interceptor[] buildInterceptors(Interceptor... interceptor) {
        // Starts with both defaults, and each caller interceptor that is a HeaderInterceptor or
        // CacheInterceptor drops the matching default. Example: a caller passes [A, Cache], so the
        // defaults shrink to [Header] and the result is [A, Cache, Header].
        List<Interceptor> interceptors = new ArrayList<>();
        HeaderInterceptor headerInterceptor = new HeaderInterceptor();
        interceptors.add(headerInterceptor);
        CacheInterceptor cacheInterceptor = new CacheInterceptor();
        interceptors.add(cacheInterceptor);

        // length stays 0 when EmptyUtils treats the argument as empty, and the result is then just
        // the two defaults.
        int length = 0;
        if (!EmptyUtils.isArrayEmpty(interceptor)) {
            length = interceptor.length;
            for (int i = 0; i < interceptor.length; i++) {
                Interceptor inter = interceptor[i];
                if (inter instanceof HeaderInterceptor && interceptors.contains(headerInterceptor)) {
                    interceptors.remove(headerInterceptor);
                } else if (inter instanceof CacheInterceptor && interceptors.contains(cacheInterceptor)) {
                    interceptors.remove(cacheInterceptor);
                }
            }
        }

        // Caller interceptors fill the front slots and the surviving defaults follow, so OkHttp
        // runs the caller's interceptors first.
        Interceptor[] allInterceptors = new Interceptor[interceptors.size() + length];

        if (!EmptyUtils.isArrayEmpty(interceptor)) {
            for (int i = 0; i < interceptor.length; i++) {
                allInterceptors[i] = interceptor[i];
            }
        }
        if (!EmptyUtils.isCollectionEmpty(interceptors)) {
            for (int i = 0; i < interceptors.size(); i++) {
                allInterceptors[length + i] = interceptors.get(i);
            }
        }

        return allInterceptors;
    }

    private void configure(ShareChannel apiType, String baseUrl, HttpConfig config, Interceptor... interceptors) {
        // Only CUSTOM is reached from the constructor. The other channels overwrite baseUrl with a
        // fixed host and ignore config.
        switch (apiType) {
            case HUZHU:
                // HUZHU服务器url
                baseUrl = "https://api.mutual-aid.example";
                initDefault(baseUrl, new HttpLogger(ShareChannel.HUZHU), interceptors);
                break;

            case CHOU:
                // CHOU服务器url
                baseUrl = "https://api.fundraising.example";
                initDefault(baseUrl, new HttpLogger(ShareChannel.CHOU), interceptors);
                break;

            case WX:
                // WX服务器url
                baseUrl = "https://api.weixin.qq.com";
                initDefault(baseUrl, new HttpLogger(ShareChannel.WX), interceptors);
                break;

            case CUSTOM:
                // 自定义URl
                if (config == null) {
                    initDefault(baseUrl, new HttpLogger(ShareChannel.CUSTOM), interceptors);
                } else {
                    configureClient(baseUrl, new HttpLogger(ShareChannel.CUSTOM), interceptors ,
                            config.getWriteTimeout(), config.getWriteTimeoutUnit(),
                            config.getReadTimeout(), config.getReadTimeoutUnit());
                }
                break;
        }
    }

    /**
     * The key appends the array's contents, so calls passing the same interceptors share one
     * client. The check-then-put is not atomic.
     */
    protected static ApiClient getInstance(String baseUrl, HttpConfig config, Interceptor... interceptors) {
        // The config is not part of the key, so a later call with the same URL and interceptors
        // but a different config gets the first client. The key also depends on each interceptor's
        // toString. A call with no interceptors passes an empty array and is keyed as the URL
        // followed by "[]".
        String key;
        if (interceptors == null) {
            key = baseUrl;
        } else {
            key = baseUrl + Arrays.toString(interceptors);
        }
        ApiClient apiClient;
        if (clients.containsKey(key)) {
            apiClient = clients.get(key);
        } else {
            apiClient = new ApiClient(baseUrl, config, interceptors);
            clients.put(key, apiClient);
        }

        return apiClient;
    }

    private static class HttpLogger implements HttpLoggingInterceptor.Logger {
        private String tag;

        /**
         * The tag is "HTTP_" followed by the enum constant name, for example HTTP_CUSTOM.
         */
        HttpLogger(ShareChannel apiType){
            this.tag = "HTTP_" + apiType.name();
        }

        void logMessage(String message) {
            // Null or empty messages are dropped before they reach Logger.
            if (TextUtils.isEmpty(message)) {
                return;
            }
            Logger.trace(tag, message);
        }

        @Override
        public void log(String message) {
            logMessage(message);
        }
    }
}
