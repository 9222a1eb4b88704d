/*
 * Retrofit contract for the experiment query: one form-encoded POST whose map entries become form
 * fields, wrapped in `Response` so callers can check the HTTP status as well as the body.
 */
package com.zenvotia.sdhawkeye.api;

import com.zenvotia.sdhawkeye.internal.bean.HawkeyeResult;
import com.zenvotia.sdhawkeye.internal.bean.Result;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HawkeyeApi {
    @FormUrlEncoded
    @POST("/api/hawkeye/experiment/query")
    Observable<Response<Result<HawkeyeResult>>> requestHawkeye(
            @FieldMap Map<String, Object> map);
}
