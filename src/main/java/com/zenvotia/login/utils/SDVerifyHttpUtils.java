/*
 * Keeps one lazily created HTTP service for the verification-code requests, shared by every caller
 * of getInstance. init must run first. Until then createRetrofit returns null, and both
 * sendRequest overloads report an error to the callback instead of sending anything.
 * createRetrofit also changes the shared base URL, so that change affects later requests made
 * through this instance.
 */
package com.zenvotia.login.utils;

import android.text.TextUtils;

import io.reactivex.Observable;

import java.util.Map;

import http.callback.HttpCallback;
import app.http2.DefaultHttpService;
import app.http2.HttpService;

/**
 * 短信登录公共类
 */
public class SDVerifyHttpUtils {

    private static SDVerifyHttpUtils mSDHttpUtils; // SDVerifyHttpUtils对象
    private HttpService mSDHttp;

    public static SDVerifyHttpUtils getInstance() {
        // Lazy creation on the first call. Every later call returns the same object.
        if (mSDHttpUtils == null) {
            mSDHttpUtils = new SDVerifyHttpUtils();
        }
        return mSDHttpUtils;
    }

    public <T> T createRetrofit(String baseUrl, Class<T> aClass) {
        // The base URL is set on the shared service before the interface is created.
        if (mSDHttp != null) {
            setBaseUrl(baseUrl);
            return mSDHttp.create(aClass);
        }
        return null;
    }

    /**
     * 初始化
     */
    public void init() {
        // Each call replaces the whole service, with timeouts of 10000, 5000 and 5000 ms.
        mSDHttp = DefaultHttpService.newInstance()
                .setDefaultTimeout(10 * 1000, 5 * 1000, 5 * 1000)
                .setBaseUrl("https://passport.example");
    }

    /**
     * 发起网络请求
     *
     * @param observable rxjava发射流
     * @param callback   http网络回调
     * @param <T>
     */
    public <T> void sendRequest(Observable<T> observable,
                                HttpCallback<T> callback) {
        // Without init the callback still hears about the failure, so callers never wait on a
        // request that was not sent.
        if (mSDHttp != null) {
            mSDHttp.subscribe(observable, callback);
        } else {
            if (callback != null) {
                callback.onSDHttpError(new Throwable("网络工具未初始化"));
            }
        }
    }

    /**
     * 配置所有请求域名
     *
     * @param baseUrl
     */
    public void setBaseUrl(String baseUrl) {
        // A null or empty URL leaves the current base URL unchanged.
        if (mSDHttp != null && !TextUtils.isEmpty(baseUrl)) {
            mSDHttp.setBaseUrl(baseUrl);
        }
    }

    /**
     * get请求
     *
     * @param baseUrl
     * @param path
     * @param requestMap
     * @param sdHttpCallback
     * @param <T>
     */
    public <T> void sendRequest(String baseUrl, String path, Map<String, String> requestMap, HttpCallback<T> sdHttpCallback) {
        if (mSDHttp != null) {
            mSDHttp.getWithBase(baseUrl, path, requestMap, sdHttpCallback);
        } else {
            if (sdHttpCallback != null) {
                sdHttpCallback.onSDHttpError(new Throwable("网络工具未初始化"));
            }
        }
    }

}
