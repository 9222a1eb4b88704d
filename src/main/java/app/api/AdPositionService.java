package app.api;

import com.zenvotia.module.common.model.BaseModel;
import com.fendetor.aixinchou.model.ad.ADData;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 其它类型的接口
 */
public interface AdPositionService {


    /**
     * 获取广告位信息
     */
    @FormUrlEncoded
    @POST("/api/crt/v3/crt-position/get")
    Observable<Response<BaseModel<ADData>>> getAdPosition(@FieldMap HashMap<String, String> params);

}
