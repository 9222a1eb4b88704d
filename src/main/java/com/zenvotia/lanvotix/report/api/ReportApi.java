/*
 * Retrofit service that POSTs the list of event maps as the JSON body to /log and returns the raw
 * Response, so callers check isSuccessful themselves.
 */
package com.zenvotia.lanvotix.report.api;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReportApi {
    @POST("/log")
    Observable<Response<Object>> report(@Body List<HashMap<String, Object>> hashMapList);
}
