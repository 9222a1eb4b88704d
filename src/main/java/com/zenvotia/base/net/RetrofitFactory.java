/*
 * Static helpers for building Retrofit. createOkHttpBuilder supplies a client builder with
 * 30-second timeouts, adjusted by an optional shared configurator. createRetrofit builds the
 * client and pairs it with Gson conversion and RxJava 2 call adapters.
 */
package com.zenvotia.base.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建或者配置Retrofit
 */

public class RetrofitFactory {

    public static void setConfigurator(OkHttpConfigurator configurator) {
        RetrofitFactory.configurator = configurator;
    }

    /**
     * Applied by each later createOkHttpBuilder call. Set it before creating builders, because
     * builders already returned are not affected.
     */
    private static OkHttpConfigurator configurator;


    public static Retrofit createRetrofit(String baseUrl, OkHttpClient.Builder okhttpClientBuilder) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The client is built here, so changes made to the builder afterwards do not reach this
        // Retrofit.
        retrofitBuilder.client(okhttpClientBuilder.build());
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return retrofitBuilder.build();
    }

    public static OkHttpClient.Builder createOkHttpBuilder() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        int connectTimeout = 30;// 30s
        clientBuilder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        clientBuilder.readTimeout(connectTimeout, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(connectTimeout, TimeUnit.SECONDS);

        if (configurator != null) {
            configurator.configure(clientBuilder);
        }
        return clientBuilder;
    }

    public interface OkHttpConfigurator {
        void configure(OkHttpClient.Builder clientBuilder);
    }
}
