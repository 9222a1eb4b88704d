/*
 * Holds one Retrofit instance built by initRetrofit, using a result-checking Gson converter and
 * the RxJava 2 call adapter, and creates service proxies from it. initRetrofit must run before
 * createService.
 */
package app.network3;

import app.cache.ServiceMethodCache;
import app.net.converter.ResultCheckingGsonConverterFactory;
import app.util.JsonUtils;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitClient {
    private Retrofit retrofit;

    public final void initRetrofit(OkHttpClient client, String baseUrl) {
        this.retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ResultCheckingGsonConverterFactory.create(this.createGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(client)
                .build();
    }

    /**
     * Subclasses can override this to give the converter a different Gson.
     */
    protected Gson createGson() {
        return JsonUtils.getGson();
    }

    public <T> T createService(Class<T> service) {
        // Registers the Retrofit with ServiceMethodCache on every call, before the proxy is
        // created.
        ServiceMethodCache.getInstance().registerRetrofit(this.retrofit);
        return this.retrofit.create(service);
    }
}
