// Stand-in for the Tencent COS XML Android SDK (com.tencent.cos.xml), which is not served here:
// the service: its settings, credentials and the HTTP client the uploads go through.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Sends nothing itself: unlike the SDK's service it has no putObject or other request methods,
 * only settings, credentials and a client with fixed timeouts.
 */
public class CosXmlService {
    private final Context context;
    private final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.context = context == null ? null : context.getApplicationContext();
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    public CosXmlServiceConfig getConfig() {
        return config;
    }

    public QCloudCredentialProvider getCredentialProvider() {
        return credentialProvider;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
