/*
 * Declares Retrofit endpoints, returned as RxJava Observables, for four parallel groups of
 * device-information calls: compliance, cms, health and inventory. Each group has three calls. The
 * first fetches a first-level list with no arguments. The second fetches second-level data,
 * turning each HashMap entry into a query parameter. The third posts its HashMap as the request
 * body and gets a Boolean back. Every response is wrapped in SDResult. Each path starts with a
 * slash, so Retrofit resolves it against the host root of the base URL and drops any path segment
 * the base URL carries.
 */
package app.network;

import com.zenvotia.sdhttp.bean.SDResult;
import com.zenvotia.sdpersonal.entity.FirstLevelEntity;
import com.zenvotia.sdpersonal.entity.SecondLevelEntity;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit generates the implementation at runtime. For the QueryMap parameters, the map itself,
 * every key and every value must be non-null, or Retrofit throws when it builds the request.
 */
public interface DeviceInfoApi {

    /**
     * 获取首营信息
     */
    @GET("/api/sdb/broker/app/compliance/first-list")
    Observable<SDResult<FirstLevelEntity>> getFirstComplianceList();

    /**
     * 获取二级信息字段
     */
    @GET("/api/sdb/broker/app/compliance/second-list")
    Observable<SDResult<SecondLevelEntity>>  getSecondComplianceList(@QueryMap HashMap<String,String> map);

    /**
     * 首营数据上传接口
     */
    @POST("/api/sdb/broker/app/compliance/device-info/add")
    Observable<SDResult<Boolean>> addComplianceDeviceInfo(@Body HashMap<String,String> map);



    /**
     * 获取 cms 一级数据
     */
    @GET("/api/sdb/cms/app/user-device/first-list")
    Observable<SDResult<FirstLevelEntity>> getCmsFirstList();

    /**
     * 获取 cms 二级数据
     */
    @GET("/api/sdb/cms/app/user-device/secondary-list")
    Observable<SDResult<SecondLevelEntity>>  getSecondaryUserDeviceList(@QueryMap HashMap<String,String> map);

    /**
     * 上传 cms 设备信息
     */
    @POST("/api/sdb/cms/app/user-device/device-info-report")
    Observable<SDResult<Boolean>> reportCmsDeviceInfo(@Body HashMap<String,String> map);

    /**
     * 获取健康一级信息
     */
    @GET("/api/sdb/health/app/user-device/first-list")
    Observable<SDResult<FirstLevelEntity>> getHealthFirstList();

    /**
     * 获取健康二级信息
     */
    @GET("/api/sdb/health/app/user-device/secondary-list")
    Observable<SDResult<SecondLevelEntity>>  getHealthSecondaryList(@QueryMap HashMap<String,String> map);

    /**
     * 上传健康设备信息
     */
    @POST("/api/sdb/health/app/user-device/device-info-report")
    Observable<SDResult<Boolean>> reportHealthDeviceInfo(@Body HashMap<String,String> map);

    /**
     * 获取存货一级数据
     */
    @GET("/api/cf/inventory/first-inventory-info")
    Observable<SDResult<FirstLevelEntity>> getFirstInventoryInfo();


    /**
     * 获取存货二级数据
     */
    @GET("/api/cf/inventory/second-inventory-info")
    Observable<SDResult<SecondLevelEntity>> getSecondInventoryInfo(@QueryMap HashMap<String,String> map);


    /**
     * 存货数据上传接口
     */
    @POST("/api/cf/inventory/device-info-add")
    Observable<SDResult<Boolean>> addDeviceInfo(@Body HashMap<String,String> map);



}
