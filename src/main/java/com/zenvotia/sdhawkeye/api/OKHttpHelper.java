/*
 * Factories for the shared HTTP client settings and the Gson used to parse responses.
 */
package com.zenvotia.sdhawkeye.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OKHttpHelper {
    /**
     * Seconds, applied alike to connect, read and write.
     */
    private static final int TIMEOUT = 30;


    public static Gson createGson() {
        // Lenient parsing accepts slightly malformed JSON, and with HTML escaping disabled
        // characters such as '<' stay literal.
        return new GsonBuilder().
                setLenient().
                enableComplexMapKeySerialization().
                disableHtmlEscaping().
                create();
    }

    public static OkHttpClient.Builder createOkhttpBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(TIMEOUT, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        return builder;
    }
}
