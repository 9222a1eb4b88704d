/*
 * Lazily built singleton that owns the Retrofit service for the experiment query and turns a
 * `HawkeyeParams` object into form fields. The base URL is chosen once, when the singleton is
 * built.
 */
package com.zenvotia.sdhawkeye.api;

import com.google.gson.Gson;
import com.zenvotia.sdhawkeye.internal.HawkeyeImp;
import com.zenvotia.sdhawkeye.internal.bean.HawkeyeParams;
import com.zenvotia.sdhawkeye.internal.bean.HawkeyeResult;
import com.zenvotia.sdhawkeye.internal.bean.Result;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HawkeyeApiImp {

    private static final String HAWKEYE_RELEASE = "https://api.example";
    private static final String HAWKEYE_DEBUG = "https://debug-api.example";

    private HawkeyeApi mHawkeyeApi;
    private static HawkeyeApiImp mHawkeyeImp;
    private Gson gson = new Gson();

    private HawkeyeApiImp() {
        // Reads the debug flag from `HawkeyeImp`, so `init` must have run before the first
        // `getInstance`; later flag changes have no effect on the URL.
        mHawkeyeApi = createApi(HawkeyeImp.getHawkeyeImpInstance().isDebug() ? HAWKEYE_DEBUG : HAWKEYE_RELEASE
                , HawkeyeApi.class);
    }

    private <T> T createApi(String baseUrl, Class<T> c) {
        return new Retrofit.Builder()
                .client(OKHttpHelper.createOkhttpBuilder().build())
                .baseUrl(app.config3.AppConfig.serverUrl != null ? app.config3.AppConfig.serverUrl : baseUrl)
                .addConverterFactory(GsonConverterFactory.create(OKHttpHelper.createGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(c);
    }

    /**
     * Double-checked creation, so concurrent first calls build a single instance.
     */
    public static HawkeyeApiImp getInstance() {
        if (mHawkeyeImp == null) {
            synchronized (HawkeyeApiImp.class) {
                if (mHawkeyeImp == null) {
                    mHawkeyeImp = new HawkeyeApiImp();
                }
            }
        }
        return mHawkeyeImp;
    }

    /**
     * 请求所有实验数据
     */
    public Observable<Response<Result<HawkeyeResult>>> requestHawkeye(HawkeyeParams hawkeyeParams) {
        // Gson round trip flattens the bean into a map; default Gson omits null fields, so unset
        // params are not sent, and any numeric fields would come back as `Double`.
        String json = gson.toJson(hawkeyeParams);
        HashMap<String, Object> params = gson.fromJson(json, HashMap.class);
        return mHawkeyeApi.requestHawkeye(params);
    }
}
