/*
 * Builds a Retrofit client for an ad-position service and exposes one call that returns ad data as
 * an RxJava Observable. The two-argument constructor does the setup. It takes the factory's OkHttp
 * builder, optionally sets timeouts, attaches a session cookie jar and a common-header
 * interceptor, and adds a debug interceptor when a global flag is set. It then creates the service
 * proxy. The no-argument constructor delegates to it with the configured server URL and a
 * 10-second timeout.
 */
package app.api;

import com.zenvotia.module.common.model.BaseModel;
import com.fendetor.aixinchou.model.ad.ADData;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.debug.DebugInterceptor;
import app.flag.GlobalFlag;
import app.net.CommonHeaderDecorator;
import app.net.SessionCookieJar;
import app.network2.ApiResponseTransformer;

import com.zenvotia.base.net.RetrofitFactory;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public class AdApiClient {

    private AdPositionService api;

    public AdApiClient() {
        // When AppConfig.serverUrl is null, a fixed default base URL is used instead; the same 10
        // is applied to connect, read and write timeouts.
        this(app.config3.AppConfig.serverUrl != null ? app.config3.AppConfig.serverUrl : "https://ad.example", 10);
    }

    public Observable<BaseModel<ADData>> loadAd(HashMap<String,String> map) {
        // The transformer is composed onto every request, so callers receive responses already
        // passed through its fallback handling.
        return api.getAdPosition(map).compose(ApiResponseTransformer.transformWithFallback());
    }

    public AdApiClient(String baseUrl, long connectionTimeoutSeconds) {
        OkHttpClient.Builder builder = RetrofitFactory.createOkHttpBuilder();
        // A timeout of zero or less skips all three setters, leaving whatever timeouts the factory
        // builder already carries.
        if (connectionTimeoutSeconds > 0) {
            builder.connectTimeout(connectionTimeoutSeconds, TimeUnit.SECONDS);
            builder.readTimeout(connectionTimeoutSeconds, TimeUnit.SECONDS);
            builder.writeTimeout(connectionTimeoutSeconds, TimeUnit.SECONDS);
        }
        builder.cookieJar(new SessionCookieJar());
        builder.addInterceptor(new CommonHeaderDecorator());
        // The flag is read once, here, so changing it later has no effect on a client that is
        // already built.
        if (GlobalFlag.enabled) {
            builder.addInterceptor(new DebugInterceptor());
        }
        Retrofit retrofit = RetrofitFactory.createRetrofit(baseUrl, builder);
        api = retrofit.create(AdPositionService.class);
    }
}
