/*
 * Wraps MessageDeviceService calls for reading and marking push messages and for binding or
 * reporting the device. The constructor builds a client whose HeaderInterceptor subclass adds
 * device ID and app version headers. LoggingInterceptor follows it, and DebugInterceptor is added
 * when GlobalFlag.enabled is set. Each public method builds its parameters, calls one service
 * method and composes the result with an ApiResponseTransformer variant. getUnreadCount and
 * getMessageList share one endpoint and differ in the fields they send and in what they return.
 */
package app.api;

import app.util.VersionUtils;

import io.reactivex.functions.Function;

import android.text.TextUtils;

import app.util.DeviceUtils;

import app.net.LoggingInterceptor;

import app.net.SessionCookieJar;

import app.net.header.HeaderInterceptor;

import app.flag.GlobalFlag;

import app.debug.DebugInterceptor;

import app.network2.ApiResponseTransformer;

import com.zenvotia.base.net.RetrofitFactory;

import com.zenvotia.module.common.model.BaseModel;
import com.fendetor.aixinchou.model.message.MessageData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;

public class MessageApiClient {

    private MessageDeviceService api;

    /**
     * Uses AppConfig.serverUrl when it is non-null, otherwise a fixed fallback host, with a
     * 10-second timeout.
     */
    public MessageApiClient() {
        //缺省网络请求超时为10秒
        this(app.config3.AppConfig.serverUrl != null ? app.config3.AppConfig.serverUrl : "https://api.charity-platform.example", 10);
    }

    public MessageApiClient(String baseUrl, long timeoutSeconds) {
        //超时时间(单位是秒)
        OkHttpClient.Builder clientBuilder = RetrofitFactory.createOkHttpBuilder();
        // Only a positive timeout overrides the builder's connect, read and write timeouts.
        if (timeoutSeconds > 0) {
            clientBuilder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
            clientBuilder.readTimeout(timeoutSeconds, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
        }

        // Holds the single path handed to LoggingInterceptor below; a new set is built for each
        // client.
        Set<String> notUseTokenSet = new HashSet<>();
        notUseTokenSet.add("/api/cf/v4/push/msg/getUnReadCount");

        //OkHttp拦截器
        clientBuilder.cookieJar(new SessionCookieJar());
        //添加设备ID和版本号请求头
        HeaderInterceptor headerInterceptor = new HeaderInterceptor() {
            @Override
            protected void setHeader(Request.Builder builder, String userId, String token) {
                // A null builder skips only the two extra headers; super.setHeader is still called
                // with it.
                if (builder != null) {
                    // header() replaces any earlier value with the same name, and super runs
                    // afterwards, so a deviceId or appVersion header set there would win.
                    builder.header("deviceId", DeviceUtils.getAndroidId());
                    builder.header("appVersion", VersionUtils.getAppVersion());
                }
                super.setHeader(builder, userId, token);
            }
        };

        // Added before LoggingInterceptor, so it comes first in the application interceptor chain.
        clientBuilder.addInterceptor(headerInterceptor);
        clientBuilder.addInterceptor(new LoggingInterceptor(notUseTokenSet));

        // DebugInterceptor is added last, and only if the flag is on when the client is
        // constructed.
        if (GlobalFlag.enabled) {
            clientBuilder.addInterceptor(new DebugInterceptor());
        }

        Retrofit retrofit = RetrofitFactory.createRetrofit(baseUrl, clientBuilder);
        api = retrofit.create(MessageDeviceService.class);
    }

    /**
     * 将会话列表的消息设置为已读
     *
     * @param ids 将会话列表的消息设置为已读
     */
    public Observable<BaseModel<Object>> getMessageStatus(String ids) {
        // The ids string goes as a query parameter, and an empty "empty" field gives the
        // form-encoded method its required body field.
        return api.markAllRead(ids,"").compose(ApiResponseTransformer.<Object>transformWithRetry());

    }

    /**
     * 绑定设备
     */
    public Observable<BaseModel<Object>> registerDevice(String asChannelId) {
        Map<String, String> map = new HashMap<>();
        map.put("appName", "charity-app");
        map.put("osVersion", DeviceUtils.getOsVersion());
        // Brand and model are joined with no separator, e.g. "Acme" and "X1" give "AcmeX1".
        map.put("phoneModel", DeviceUtils.getBrand() + DeviceUtils.getModel());
        map.put("registrationId", asChannelId);
        // androidId is filled from getUuid, not from getAndroidId, which the header interceptor
        // uses.
        map.put("androidId", DeviceUtils.getUuid());
        return api.bindDevice(map).compose(ApiResponseTransformer.<Object>transformWithFallback());
    }

    /**
     * 上报设备信息
     */
    public Observable<BaseModel<Object>> unregisterDevice(String asChannelId) {
        // Builds the same map as registerDevice but posts it to the reporting endpoint instead of
        // the binding one.
        Map<String, String> map = new HashMap<>();
        map.put("appName", "charity-app");
        map.put("osVersion", DeviceUtils.getOsVersion());
        map.put("phoneModel", DeviceUtils.getBrand() + DeviceUtils.getModel());
        map.put("registrationId", asChannelId);
        map.put("androidId", DeviceUtils.getUuid());
        return api.reportDevice(map).compose(ApiResponseTransformer.<Object>transformWithFallback());
    }

    /**
     * 获取未读数
     */
    public Observable<Integer> getUnreadCount(String userId, String type, String isGetuiClient) {
        Map<String, String> map = new HashMap<>();
        // Requests the first page (anchor 0, up to 10 items) with status -1 and userStatus 0;
        // getMessageList sends userStatus -1 instead.
        map.put("anchorId",String.valueOf(0));
        map.put("limit",String.valueOf(10));
        map.put("type",type);
        map.put("status",String.valueOf(-1));
        map.put("userStatus",String.valueOf(0));
        map.put("businessType",String.valueOf(2));
        // A null or empty userId omits deviceId; otherwise the user ID is sent under the deviceId
        // key.
        if (!TextUtils.isEmpty(userId)){
            map.put("deviceId", userId);
        }

        return api.getMessages(map)
                .compose(ApiResponseTransformer.<MessageData>transformToData())
                .flatMap(new Function<MessageData, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(MessageData messageData) throws Exception {
                        // Only the count is kept; a null MessageData yields 0.
                        return Observable.just(messageData == null ? 0 : messageData.getCount());
                    }
                });
    }

    /**
     * 获取会话列表
     */
    public Observable<MessageData> getMessageList(long id, int limit,String userId, String type) {
        Map<String, String> map = new HashMap<>();
        // id is the paging anchor passed straight through; 0 asks for the first page, as
        // getUnreadCount does.
        map.put("anchorId",String.valueOf(id));
        map.put("limit",String.valueOf(limit));
        map.put("type",type);
        map.put("status",String.valueOf(-1));
        map.put("userStatus",String.valueOf(-1));
        map.put("businessType",String.valueOf(2));
        if (!TextUtils.isEmpty(userId)){
            map.put("deviceId", userId);
        }

        return api.getMessages(map)
                .compose(ApiResponseTransformer.<MessageData>transformToData());
    }


}
