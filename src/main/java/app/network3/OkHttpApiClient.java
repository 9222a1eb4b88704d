/*
 * Builds an OkHttpClient from an interceptor array and timeout settings, then hands it with the
 * base URL to RetrofitClient.initRetrofit. initDefault is the path that uses all default timeouts.
 */
package app.network3;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.util.EmptyUtils;

public class OkHttpApiClient extends RetrofitClient {
    protected void configureClient(String baseUrl, HttpLoggingInterceptor.Logger logger, Interceptor[] interceptors,
                                   int writeTimeOut, TimeUnit writeUnit, int readTimeOut, TimeUnit readUnit) {
        okhttp3.OkHttpClient.Builder httpBuilder = new okhttp3.OkHttpClient.Builder();
        // Interceptors are added in array order, which is also the order OkHttp runs them.
        if (!EmptyUtils.isArrayEmpty(interceptors)) {
            for (Interceptor inter : interceptors) {
                httpBuilder.addInterceptor(inter);
            }
        }

        // The connect timeout is fixed at 3 s. The write and read timeouts are used only when the
        // value is nonzero and the unit is non-null. Otherwise they fall back to 2000 ms for
        // writes and 5 s for reads, so initDefault's zeros and nulls give exactly these defaults.
        httpBuilder.connectTimeout(3L, TimeUnit.SECONDS);

        if (writeTimeOut != 0 && writeUnit != null) {
            httpBuilder.writeTimeout(writeTimeOut, writeUnit);
        } else {
            httpBuilder.writeTimeout(2000L, TimeUnit.MILLISECONDS);
        }
        if (readTimeOut != 0 && readUnit != null) {
            httpBuilder.readTimeout(readTimeOut, readUnit);
        } else {
            httpBuilder.readTimeout(5L, TimeUnit.SECONDS);
        }
        httpBuilder.retryOnConnectionFailure(true);
        super.initRetrofit(httpBuilder.build(), baseUrl);
    }

    protected void initDefault(String baseUrl, HttpLoggingInterceptor.Logger logger, Interceptor... interceptors) {
        configureClient(baseUrl, logger, interceptors, 0, null, 0, null);
    }
}
