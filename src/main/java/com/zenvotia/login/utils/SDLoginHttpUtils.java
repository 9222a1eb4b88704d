/*
 * Wraps one shared HttpService behind a lazily created singleton so the login module can send
 * requests, change the base host, install interceptors and set per-tag timeouts. init must run
 * first. Until it has run, every method finds mSDHttp null and then does nothing, returns null or
 * reports an error to the callback. createRetrofit and setHost write the global Constant.HOST as
 * well as the service base URL, so the last host set is what later readers of that constant see.
 */
package com.zenvotia.login.utils;

import android.text.TextUtils;

import com.zenvotia.login.api.SDLoginParamsInterceptor;
import com.zenvotia.login.common.Constant;
import com.zenvotia.sdhttp.bean.SDCookie;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import app.http2.DefaultHttpService;
import app.http2.HttpService;

import app.interceptor.CookieInterceptor;
import app.interceptor.HeaderInterceptor;
import app.interceptor.ParamsInterceptor;

import http.callback.HttpCallback;

public class SDLoginHttpUtils {

    private HttpService mSDHttp;
    private static SDLoginHttpUtils mSDHttpUtils;

    public static SDLoginHttpUtils getInstance(){
        if(mSDHttpUtils == null){
            mSDHttpUtils = new SDLoginHttpUtils();
        }

        return mSDHttpUtils;
    }


    public void init() {
        //创建默认的服务，支持链式调用
        mSDHttp = DefaultHttpService.newInstance()
                .setDefaultTimeout(10000L,5000L,5000L)
                .setBaseUrl(Constant.HOST);
    }


    public <T>void sendRequest(Observable<T> observable, HttpCallback<T> callback){

        if(mSDHttp != null){
            mSDHttp.subscribe(observable, callback);
        }else{
            // Without init the request is not sent and the callback gets an error instead; with a
            // null callback the failure is silent.
            if(callback != null){
                callback.onSDHttpError(new Throwable("网络工具未初始化"));
            }
        }


    }


    /**
     * 设置全局的网络地址
     */
    public void setHost(String host) {
        // An empty or null host is ignored, and before init neither the constant nor the base URL
        // changes.
        if(!TextUtils.isEmpty(host)){
            if(mSDHttp != null){
                Constant.HOST = host;
                mSDHttp.setBaseUrl(host);
            }
        }
    }

    /**
     * 设置业务的公共的参数
     */
    public void setPublicParams(final SDLoginParamsInterceptor paramsInterceptor) {
        if(mSDHttp != null && paramsInterceptor != null){

            // The header and parameter interceptors ignore the map they are handed and return the
            // supplied object's map, so that object decides the full contents. The cookie
            // interceptor passes its list on and uses the list it gets back.
            HeaderInterceptor headerInterceptor = new HeaderInterceptor() {
                @Override
                public Map<String, String> onHeaderIntercepter(Map<String, String> map) {
                    return paramsInterceptor.onHeaderInterceptor();
                }
            };
            mSDHttp.setHeaderInterceptor(headerInterceptor);

            ParamsInterceptor paramsIntericepter = new ParamsInterceptor() {
                @Override
                public Map<String, String> onParamsIntercepter(Map<String, String> map) {
                    return paramsInterceptor.onHeaderInterceptor();
                }
            };
            mSDHttp.setParamsInterceptor(paramsIntericepter);

            CookieInterceptor cookieInterceptor = new CookieInterceptor() {
                @Override
                public List<SDCookie> onCookieIntercepter(List<SDCookie> list) {
                    return  paramsInterceptor.onCookieIntercepter(list);
                }
            };

            mSDHttp.setCookieInterceptor(cookieInterceptor);

        }
    }

    /**
     * 设置超时时间
     */
    public void setTimeOut(String tag,long conntionTime, long readTime, long writeTime) {
        if(mSDHttp != null){
            // Timeouts are kept per tag, and timeoutRestoreDefault removes the entry for that same
            // tag.
            mSDHttp.setTimeout(tag, conntionTime,  readTime, writeTime);
        }

    }

    /**
     * 超时时间恢复默认值
     */
    public void timeoutRestoreDefault(String tag) {
        if(mSDHttp != null){
            mSDHttp.removeTimeout(tag);
        }
    }

    public <T> void sendRequest(String base, String url, Map<String, String> map, HttpCallback<T> callback){
        if(mSDHttp != null){
            // Unlike the Observable overload, this one builds the request itself through
            // getWithBase from the given base, path and parameter map.
            mSDHttp.getWithBase(base,url, map, callback);
        }else{
            if(callback != null){
                callback.onSDHttpError(new Throwable("网络工具未初始化"));
            }
        }
    }

    public <T> T createRetrofit(String domainName, Class<T> tClass){
        if(mSDHttp != null){
            // The global host is rewritten before the service is created, so calling this with
            // another domain changes the base URL of the shared service for every caller.
            setHost(domainName);
            return mSDHttp.create(tClass);
        }else{
            return null;
        }
    }

}
