/*
 * Builds the Gson and OkHttp client settings that Api uses for both services. createOkhttpBuilder
 * sets 30-second connect, read and write timeouts and turns on retry after connection failure. It
 * then tries to install an SSL socket factory backed by the platform's default trust manager. If
 * that setup throws, the exception is printed and the builder is returned without it.
 */
package com.zenvotia.lanvotix.report.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class OKHttpHelper {
    private static final int TIMEOUT = 30;

    public static Gson createGson() {
        // Lenient parsing accepts loosely formed JSON, maps with complex keys serialise as arrays
        // of key/value pairs, and characters such as < and & are not HTML-escaped.
        return new GsonBuilder()
                .setLenient()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .create();
    }

    public static OkHttpClient.Builder createOkhttpBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(TIMEOUT, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        try {
            verifySSL(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder;
    }


    /**
     * 使用系统默认的证书校验配置 SSL
     */
    private static void verifySSL(OkHttpClient.Builder builder) throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trusted certificates.
        trustManagerFactory.init((KeyStore) null);
        X509TrustManager trustManager = null;
        for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                trustManager = (X509TrustManager) manager;
                break;
            }
        }
        // Without an X509 trust manager the builder keeps OkHttp's own socket factory.
        if (trustManager == null) {
            // 没有可用的系统证书校验, 保留 OkHttp 的默认配置
            return;
        }

        final SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
        builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
    }
}
