package app.http2;

import com.zenvotia.sdhttp.bean.SDMediaType;

import io.reactivex.Observable;

import java.util.Map;

import io.reactivex.disposables.Disposable;

import app.interceptor.CookieInterceptor;
import app.interceptor.HeaderInterceptor;
import app.interceptor.ParamsInterceptor;

import http.callback.HttpCallback;

/**
 * Fluent HTTP client contract: setters return the same service so configuration can be chained
 * before build or create.
 */
public interface HttpService {

    <T> Disposable getWithBase(String host, String path, Map<String, String> params, HttpCallback<T> httpCallback);

    <T> Disposable get(String url, Map<String, Object> headers, Map<String, Object> params, HttpCallback<T> httpCallback);

    /**
     * Paths are matched against the request's encoded path, so the key must use the same form
     * given to setTimeout.
     */
    HttpService removeTimeout(String path);

    /**
     * Timeouts are in milliseconds and only take effect on the client built by build.
     */
    HttpService setDefaultTimeout(long connectTimeout, long readTimeout, long writeTimeout);

    HttpService setTimeout(String path, long connectTimeout, long readTimeout, long writeTimeout);

    HttpService setBaseUrl(String baseUrl);

    <T> Disposable post(String url, SDMediaType mediaType, Map<String, Object> headers, Map<String, Object> params, HttpCallback<T> httpCallback);

    HttpService setParamsInterceptor(ParamsInterceptor paramsInterceptor);

    HttpService setCookieInterceptor(CookieInterceptor cookieInterceptor);

    HttpService setHeaderInterceptor(HeaderInterceptor headerInterceptor);

    /**
     * Applies the collected settings and creates the client; get and post need this to have run
     * first.
     */
    HttpService build();
    
    <T> T create(Class<T> service);

    <T> Disposable subscribe(Observable<T> observable, HttpCallback<T> callback);
}
