/*
 * Lazily created singleton holding two Retrofit services: one posts event batches as JSON, the
 * other fetches a config value by key. The config base URL can be replaced by
 * BuriedPointer.getApolloUrl, and both services can be redirected by AppConfig.serverUrl.
 */
package com.zenvotia.lanvotix.report.api;

import android.text.TextUtils;

import com.zenvotia.lanvotix.BuriedPointer;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {
    private static       Api    sReportApiImp;
    /**
     * Not final, because the constructor may overwrite it, and the change is kept for the life of
     * the process.
     */
    private static       String APOLLO_URL = "https://api.service.example";
    private static final String REPORT_URL = "https://log.service.example";

    private ReportApi mReportApi;
    private ApolloApi mApolloApi;

    private Api() {
        String apolloUrl = BuriedPointer.getApolloUrl();
        // Read once, on the first getInstance, so a URL set on BuriedPointer later is ignored;
        // null or empty keeps the default.
        if (!TextUtils.isEmpty(apolloUrl)) {
            APOLLO_URL = apolloUrl;
        }
        mReportApi = createApi(REPORT_URL, ReportApi.class);
        mApolloApi = createApi(APOLLO_URL, ApolloApi.class);
    }

    private <T> T createApi(String url, Class<T> tClass) {
        // When AppConfig.serverUrl is non-null it becomes the base URL of both services in place
        // of url. Each service gets its own OkHttpClient.
        Retrofit retrofit = new Retrofit.Builder()
                .client(OKHttpHelper.createOkhttpBuilder().build())
                .baseUrl(app.config3.AppConfig.serverUrl != null ? app.config3.AppConfig.serverUrl : url)
                .addConverterFactory(GsonConverterFactory.create(OKHttpHelper.createGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(tClass);
    }

    public static Api getInstance() {
        if (sReportApiImp == null) {
            synchronized (Api.class) {
                if (sReportApiImp == null) {
                    sReportApiImp = new Api();
                }
            }
        }
        return sReportApiImp;
    }

    public Observable<Response<HashMap>> getApolloByKye(String key) {
        return mApolloApi.getApolloByKye(key);
    }

    public Observable<Response<Object>> report(List<HashMap<String, Object>> hashMapList) {
        return mReportApi.report(hashMapList);
    }
}
