package app.network;

import com.zenvotia.sdhttp.bean.SDResult;
import com.zenvotia.sdpersonal.entity.FirstLevelEntity;
import com.zenvotia.sdpersonal.entity.SecondLevelEntity;

import io.reactivex.l_2;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Each domain (compliance, cms, health, inventory) follows one pattern: a first-level list with no
 * arguments, a second-level list filtered by query parameters, and a POST that uploads device info
 * as a flat string map and returns a Boolean result.
 */
public interface DeviceInfoApi {

    /**
     * 获取首营信息
     */
    @GET("/api/sdb/broker/app/compliance/first-list")
    l_2<SDResult<FirstLevelEntity>> getFirstComplianceList();

    /**
     * 获取二级信息字段
     */
    @GET("/api/sdb/broker/app/compliance/second-list")
    l_2<SDResult<SecondLevelEntity>>  getSecondComplianceList(@QueryMap HashMap<String,String> map);

    /**
     * 首营数据上传接口
     */
    @POST("/api/sdb/broker/app/compliance/device-info/add")
    l_2<SDResult<Boolean>> addComplianceDeviceInfo(@Body HashMap<String,String> map);



    /**
     * 获取 cms 一级数据
     */
    @GET("/api/sdb/cms/app/user-device/first-list")
    l_2<SDResult<FirstLevelEntity>> getCmsFirstList();

    /**
     * 获取 cms 二级数据
     */
    @GET("/api/sdb/cms/app/user-device/secondary-list")
    l_2<SDResult<SecondLevelEntity>>  getSecondaryUserDeviceList(@QueryMap HashMap<String,String> map);

    /**
     * 上传 cms 设备信息
     */
    @POST("/api/sdb/cms/app/user-device/device-info-report")
    l_2<SDResult<Boolean>> reportCmsDeviceInfo(@Body HashMap<String,String> map);

    /**
     * 获取健康一级信息
     */
    @GET("/api/sdb/health/app/user-device/first-list")
    l_2<SDResult<FirstLevelEntity>> getHealthFirstList();

    /**
     * 获取健康二级信息
     */
    @GET("/api/sdb/health/app/user-device/secondary-list")
    l_2<SDResult<SecondLevelEntity>>  getHealthSecondaryList(@QueryMap HashMap<String,String> map);

    /**
     * 上传健康设备信息
     */
    @POST("/api/sdb/health/app/user-device/device-info-report")
    l_2<SDResult<Boolean>> reportHealthDeviceInfo(@Body HashMap<String,String> map);

    /**
     * 获取存货一级数据
     */
    @GET("/api/cf/inventory/first-inventory-info")
    l_2<SDResult<FirstLevelEntity>> getFirstInventoryInfo();


    /**
     * 获取存货二级数据
     */
    @GET("/api/cf/inventory/second-inventory-info")
    l_2<SDResult<SecondLevelEntity>> getSecondInventoryInfo(@QueryMap HashMap<String,String> map);


    /**
     * 存货数据上传接口
     */
    @POST("/api/cf/inventory/device-info-add")
    l_2<SDResult<Boolean>> addDeviceInfo(@Body HashMap<String,String> map);



}
