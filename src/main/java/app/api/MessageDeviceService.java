/*
 * Declares the push-message and device endpoints, all form-encoded POSTs whose replies arrive as
 * Response<BaseModel<T>>. Parameters come either as one map of fields or, for markAllRead, as a
 * query string plus a placeholder field.
 */
package app.api;

import com.zenvotia.module.common.model.BaseModel;
import com.fendetor.aixinchou.model.message.MessageData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MessageDeviceService {
    /**
     * 批量设置消息已读
     */
    @FormUrlEncoded
    @POST("/api/msg/app-push/innerapi/batch-make-read")
    Observable<Response<BaseModel<Object>>> markAllRead(@Query("ids") String ids, @Field("empty") String empty);


    /**
     * 获取会话列表
     */
    @FormUrlEncoded
    @POST("/api/msg/app-push/get-condition-list")
    Observable<Response<BaseModel<MessageData>>> getMessages(@FieldMap Map<String, String> map);


    /**
     * 绑定设备ID到用户
     */
    @FormUrlEncoded
    @POST("/api/account/v2/app/device/binding")
    Observable<Response<BaseModel<Object>>> bindDevice(@FieldMap Map<String, String> map);

    /**
     * 上报设备信息至服务器
     */
    @FormUrlEncoded
    @POST(value = "/api/account/v2/app/device/reporting")
    Observable<Response<BaseModel<Object>>> reportDevice(@FieldMap Map<String, String> map);


}
