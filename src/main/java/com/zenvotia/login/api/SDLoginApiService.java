/*
 * Retrofit interface for the account backend. Each method returns an RxJava Observable wrapping an
 * SDResult. The v2 endpoints send form-encoded field maps. The v3 endpoints send the map as a
 * request body, encoded by whichever converter was set when Retrofit was built.
 */
package com.zenvotia.login.api;

import com.zenvotia.login.entity.SDLoginUserInfo;
import com.zenvotia.sdhttp.bean.SDResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SDLoginApiService {

    /**
     * 运营商一键绑定
     */
    @FormUrlEncoded
    @POST("/api/account/v2/bindMobileWithOneLogin")
    Observable<SDResult<SDLoginUserInfo>> registerWithOneBind(
            @FieldMap HashMap<String, String> params);

    /**
     * 运营商一键登录
     */
    @FormUrlEncoded
    @POST("/api/account/v2/oneLogin")
    Observable<SDResult<SDLoginUserInfo>> registerWithOneLogin(
            @FieldMap HashMap<String, String> params);

    /**
     * 微信一键注册
     */
    @FormUrlEncoded
    @POST("/api/account/v2/regWithWxByApp")
    Observable<SDResult<SDLoginUserInfo>> regWithWx(@FieldMap HashMap<String, Object> params);

    /**
     * 手机号登录中验证验证码+注册接口
     */
    @POST("/api/account/v3/reg-mobile")
    Observable<SDResult<SDLoginUserInfo>> verifyLogin(@Body Map<String, Object> params);


    /**
     * 绑定微信
     */
    @FormUrlEncoded
    @POST("/api/account/v2/app-bind-wx")
    Observable<SDResult<Object>> bindWX(@FieldMap HashMap<String, Object> params);

    /**
     * 绑定手机号中验证验证码+绑定接口
     */
    @POST("/api/account/v3/bind-mobile")
    Observable<SDResult<SDLoginUserInfo>> verifyBind(@Body Map<String, Object> params);

    /**
     * The start-captcha calls return a String payload. The verify and send calls declare Object,
     * so no specific payload type is bound for them.
     */
    @POST("/api/account/v3/start-captcha-with-login")
    Observable<SDResult<String>> startCaptchaWithLogin(@Body HashMap<String, String> param);

    @POST("/api/account/v3/verify-captcha-with-login")
    Observable<SDResult<Object>> verifyCaptchaWithLogin(@Body HashMap<String, String> param);

    /**
     * Takes a String-to-String map as a JSON body, unlike the Object-valued maps of verifyLogin
     * and verifyBind.
     */
    @POST("/api/account/v3/verify-code-send")
    Observable<SDResult<Object>> sendVerifyCode(@Body HashMap<String, String> param);

    @POST("/api/account/v3/verify-code-send-with-login")
    Observable<SDResult<Object>> sendVerifyCodeWithLogin(@Body HashMap<String, String> param);

    @POST("/api/account/v3/start-captcha")
    Observable<SDResult<String>> startCaptcha(@Body HashMap<String, String> param);

    @POST("/api/account/v3/verify-captcha")
    Observable<SDResult<Object>> verifyCaptcha(@Body HashMap<String, String> param);

    /**
     * Changing the password returns only the result wrapper, with no user info.
     */
    @POST("/api/account/v3/change-pwd")
    Observable<SDResult<Object>> changePwd(@Body HashMap<String, String> param);

    /**
     * Password login returns SDLoginUserInfo, like the code-based verifyLogin.
     */
    @POST("/api/account/v3/login-with-password")
    Observable<SDResult<SDLoginUserInfo>> loginWithPwd(@Body HashMap<String, String> param);

    /**
     * RefreshToken接口
     */
    @FormUrlEncoded
    @POST("/api/account/v2/refreshToken")
    Observable<SDResult<SDLoginUserInfo>> refreshToken(@FieldMap HashMap<String, String> params);

}
