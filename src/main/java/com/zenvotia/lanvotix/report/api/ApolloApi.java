/*
 * Retrofit service sending a GET with the key as a query parameter and returning the whole
 * response around a raw HashMap.
 */
package com.zenvotia.lanvotix.report.api;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApolloApi {
    @GET("/api/sdb/config-center/get")
    Observable<Response<HashMap>> getApolloByKye(@Query("key") String key);
}
