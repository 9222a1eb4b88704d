package app.interceptor;

import java.io.IOException;

import app.util.NetworkUtils;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Without a network, requests are answered from the HTTP cache (if the client has one); with a
 * network, responses may be reused from the cache for a short time.
 */
public class CacheInterceptor implements Interceptor {

    private static final int ONLINE_MAX_AGE_SECONDS = 0;

    private static final int OFFLINE_MAX_STALE_SECONDS = 7 * 24 * 60 * 60;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        boolean online = NetworkUtils.isNetworkAvailable();
        if (!online) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        Response response = chain.proceed(request);
        if (online) {
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, max-age=" + ONLINE_MAX_AGE_SECONDS)
                    .build();
        }
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, only-if-cached, max-stale=" + OFFLINE_MAX_STALE_SECONDS)
                .build();
    }
}
