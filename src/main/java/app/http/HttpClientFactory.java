/*
 * Produces OkHttp client builders with 100-second connect, read and write timeouts and an SSL
 * socket factory backed by the platform's default trust manager. createHttpClientBuilder applies
 * that setup through installTrustManager. If any step there throws, the stack trace is printed and
 * the builder is still returned, keeping OkHttp's default socket settings.
 */
package app.http;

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

public class HttpClientFactory {


    private static void installTrustManager(OkHttpClient.Builder httpClient) throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException {

        // Validate server certificates against the platform's default trust store
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the system's default trust anchors.
        trustManagerFactory.init((KeyStore) null);
        // Only the first trust manager is used, and it is cast to X509TrustManager because the
        // sslSocketFactory overload below takes one alongside the factory.
        final X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

        final SSLContext sslContext = SSLContext.getInstance("SSL");
        // Null key managers means no client certificate is presented.
        sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
        httpClient.sslSocketFactory(sslContext.getSocketFactory(),trustManager);
    }


    public static OkHttpClient.Builder createHttpClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 100 * 1000 milliseconds is 100 seconds.
        builder.connectTimeout(100 * 1000, TimeUnit.MILLISECONDS);
        builder.readTimeout(100 * 1000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(100 * 1000, TimeUnit.MILLISECONDS);

        try {
            installTrustManager(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return builder;
    }

}
