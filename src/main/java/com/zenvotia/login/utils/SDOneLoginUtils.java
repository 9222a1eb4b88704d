/*
 * Runs the one-tap phone login: reqOneLoginPhone asks the OneLogin SDK for the masked phone number
 * and the operator, and reports it through getNumberResult. reqOneLoginToken asks the SDK for an
 * auth token. On status 200 it builds a parameter map and hands it to reqOneLogin, which posts it
 * to the backend and reports the verdict through getOneLoginResultBean. Token failures go to
 * getNumberResult, not to getOneLoginResultBean. The listener set by setOneLoginCallBack is the
 * only shared state. It is null-checked on every delivery, so results that arrive while it is
 * unset are dropped.
 */
package com.zenvotia.login.utils;

import android.text.TextUtils;
import android.util.Log;

import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.geetest.onelogin.listener.SecurityPhoneListener;
import com.zenvotia.login.api.SDLoginApiService;
import com.zenvotia.login.api.SDOneLoginCallBack;
import com.zenvotia.login.common.Constant;
import com.zenvotia.login.entity.SDLoginUserInfo;
import com.zenvotia.login.entity.SDOneLoginPhoneBean;
import com.zenvotia.login.entity.SDOneLoginResultBean;
import com.zenvotia.sdhttp.bean.SDResult;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import http.callback.HttpCallback;
import io.reactivex.Observable;

/**
 * 一键登录 业务代码
 */
public class SDOneLoginUtils {

    /**
     * Log tag used by both SDK listeners below.
     */
    private final String TAG = "SDOneLoginUtils";
    /**
     * A single listener receives every outcome. A later setOneLoginCallBack replaces the earlier
     * one, and the field is read when each result arrives, not when the request starts.
     */
    private SDOneLoginCallBack mOneLoginCallBack;

    public SDOneLoginUtils() {
    }

    /**
     * 向后台发起注册/登录请求
     *
     * @param map
     */
    public void reqOneLogin(HashMap<String, String> map) {
        // A non-empty AuthorizationV2 entry picks the endpoint. For example, a map from
        // reqOneLoginToken with an empty sdToken has no such key, so get returns null,
        // isEmpty(null) is true and registerWithOneLogin is used. Otherwise registerWithOneBind is
        // used.
        String bearer = map.get("AuthorizationV2");
        SDLoginApiService sdLoginApiService = SDLoginHttpUtils.getInstance().createRetrofit(Constant.HOST, SDLoginApiService.class);
        // A null service is treated as an uninitialised login SDK and handled in the else branch,
        // without sending any request.
        if (sdLoginApiService != null) {
            Observable<SDResult<SDLoginUserInfo>> ob = TextUtils.isEmpty(bearer) ?
                    sdLoginApiService.registerWithOneLogin(map) :
                    sdLoginApiService.registerWithOneBind(map);
            SDLoginHttpUtils.getInstance().sendRequest(
                    ob,
                    new HttpCallback<SDResult<SDLoginUserInfo>>() {

                        // Any transport failure collapses to the same generic failure message, and
                        // the throwable itself is not passed on.
                        @Override
                        public void onSDHttpError(Throwable throwable) {
                            SDOneLoginResultBean sdOneLoginResultBean = new SDOneLoginResultBean();
                            sdOneLoginResultBean.setSuccess(false);
                            sdOneLoginResultBean.setMessage("一键登录失败");
                            if (mOneLoginCallBack != null) {
                                mOneLoginCallBack.getOneLoginResultBean(sdOneLoginResultBean);
                            }
                        }

                        @Override
                        public void onSDHttpSuccess(SDResult<SDLoginUserInfo> result) {
                            SDOneLoginResultBean sdOneLoginResultBean = new SDOneLoginResultBean();
                            if (result != null) {
                                // Success needs both code 0 and non-null data. Code 0 with null
                                // data falls to the else branch and reports the server message
                                // instead.
                                if (result.getCode() == 0 && result.getData() != null) {
                                    // 保存用户信息
                                    SDLoginUserManager.getInstance().saveUserInfo(result.getData());
                                    // The user info is saved before the result is delivered to the
                                    // listener.
                                    sdOneLoginResultBean.setSuccess(true);
                                    sdOneLoginResultBean.setUserInfo(result.getData());
                                } else {
                                    sdOneLoginResultBean.setSuccess(false);
                                    sdOneLoginResultBean.setMessage(result.getMsg());
                                }
                            } else {
                                // A null body is reported with the same generic message as a
                                // transport error.
                                sdOneLoginResultBean.setSuccess(false);
                                sdOneLoginResultBean.setMessage("一键登录失败");
                            }
                            // 返回后台校验结果
                            if (mOneLoginCallBack != null) {
                                mOneLoginCallBack.getOneLoginResultBean(sdOneLoginResultBean);
                            }
                        }
                    }
            );
        } else {
            // No request is made here, but the failure still goes through getOneLoginResultBean,
            // so callers have a single place to watch.
            SDOneLoginResultBean sdOneLoginResultBean = new SDOneLoginResultBean();
            sdOneLoginResultBean.setSuccess(false);
            sdOneLoginResultBean.setMessage("登录SDK初始化失败");
            if (mOneLoginCallBack != null) {
                mOneLoginCallBack.getOneLoginResultBean(sdOneLoginResultBean);
            }
        }
    }

    /**
     * 一键登录 获取一键登录手机号
     */
    public void reqOneLoginPhone() {
        // Both outcomes of this request go only to getNumberResult.
        OneLoginHelper.with().requestSecurityPhone(new SecurityPhoneListener() {

            /**
             * 获取脱敏手机号失败的回调
             * @param timeoutJson 失败信息
             */
            @Override
            public void onFailed(JSONObject timeoutJson) {
                Log.i(TAG, "一键登录获取手机号失败");
                // The failure carries only the false flag. Details inside timeoutJson are not
                // forwarded.
                SDOneLoginPhoneBean sdOneLoginNumberPhone = new SDOneLoginPhoneBean();
                sdOneLoginNumberPhone.setIfNumberResult(false);
                if (mOneLoginCallBack != null) {
                    mOneLoginCallBack.getNumberResult(sdOneLoginNumberPhone);
                }
            }

            /**
             * 获取脱敏手机号成功的回调
             * @param mobileNumber
             * 脱敏手机号
             * @param operatorType
             *            当前号码运营商：
             *                         运营商类型
             *                          - "CM": 中国移动
             *                          - "CU": 中国联通
             *                          - "CT": 中国电信
             */
            @Override
            public void onSuccess(String mobileNumber, String operatorType) {
                Log.i(TAG, "获取脱敏手机号成功 " + "手机号:" + mobileNumber + ", 运营商:" + operatorType);
                SDOneLoginPhoneBean sdOneLoginNumberPhone = new SDOneLoginPhoneBean();
                sdOneLoginNumberPhone.setIfNumberResult(true);
                // The empty defaults remain when operatorType matches none of the three codes. For
                // example, null or an unknown code leaves the operator label, agreement name and
                // link empty, while operatorType is still stored as received. equals is called on
                // the literal, so a null code does not throw.
                String operator = "";
                String agreementName = "";
                String agreementUrl = "";
                if ("CT".equals(operatorType)) {
                    operator = "天翼账号提供认证服务";
                    agreementName = "天翼账号服务与隐私协议";
                    agreementUrl = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";
                } else if ("CU".equals(operatorType)) {
                    operator = "认证服务由联通统一认证提供";
                    agreementName = "联通统一认证服务条款";
                    agreementUrl = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";
                } else if ("CM".equals(operatorType)) {
                    operator = "中国移动提供认证服务";
                    agreementName = "中国移动认证服务协议";
                    agreementUrl = "http://wap.cmpassport.com/resources/html/contract.html";
                }
                sdOneLoginNumberPhone.setOperatorType(operatorType);
                sdOneLoginNumberPhone.setOperator(operator);
                sdOneLoginNumberPhone.setAgreementName(agreementName);
                sdOneLoginNumberPhone.setAgreementUrl(agreementUrl);
                sdOneLoginNumberPhone.setPhoneNum(mobileNumber);
                if (mOneLoginCallBack != null) {
                    mOneLoginCallBack.getNumberResult(sdOneLoginNumberPhone);
                }
            }
        });
    }

    /**
     * 登录/注册 参数构造
     *
     * @param sdToken
     * @param thirdType
     * @param bizType
     * @param channel
     * @param platform
     * @param category
     * @param sdKey
     */
    public void reqOneLoginToken(final String sdToken, final String thirdType, final String bizType, final String channel, final String platform, final String category, final String sdKey) {
        // 处于授权拉起页，一键获取认证token
        OneLoginHelper.with().requestToken(new AbstractOneLoginListener() {
            /**
             * @param jsonObject 取号的回调结果
             */
            @Override
            public void onResult(JSONObject jsonObject) {
                // 只记录状态，不把token写入日志
                Log.i(TAG, "取号结果为：" + jsonObject.optInt("status"));
                try {
                    // getInt throws when status is missing or not numeric. That lands in the
                    // catch, which reports a number failure with no error code.
                    int status = jsonObject.getInt("status");
                    // 取号成功
                    if (status == 200) {
                        // process_id and token are required, because getString throws if either is
                        // absent. authcode uses optString and becomes an empty string when
                        // missing.
                        String processId = jsonObject.getString("process_id");

                        String token = jsonObject.getString("token");
                        String authcode = jsonObject.optString("authcode");
                        HashMap<String, String> hashMap = new HashMap<String, String>();
                        hashMap.put("thirdType", thirdType);
                        hashMap.put("bizType", bizType);
                        hashMap.put("channel", channel);
                        hashMap.put("platform", platform);
                        hashMap.put("category", category);
                        hashMap.put("sdKey", sdKey);
                        hashMap.put("processId", processId);
                        hashMap.put("token", token);
                        hashMap.put("authcode", authcode);
                        // Only a non-empty sdToken is forwarded, and that key alone makes
                        // reqOneLogin choose the bind endpoint.
                        if(!TextUtils.isEmpty(sdToken))hashMap.put("AuthorizationV2", sdToken);
                        // On this path getNumberResult is not called; the outcome arrives later
                        // through getOneLoginResultBean.
                        reqOneLogin(hashMap);
                    } else {
                        // Any status other than 200 is reported with its errorCode. If errorCode
                        // is missing, getString throws and the catch reports the failure without a
                        // code.
                        String errorCode = jsonObject.getString("errorCode");
                        SDOneLoginPhoneBean sdOneLoginNumberPhone = new SDOneLoginPhoneBean();
                        sdOneLoginNumberPhone.setIfNumberResult(false);
                        sdOneLoginNumberPhone.setNumberResultErrorCode(errorCode);
                        if (mOneLoginCallBack != null) {
                            mOneLoginCallBack.getNumberResult(sdOneLoginNumberPhone);
                        }
                    }
                } catch (JSONException e) {
                    SDOneLoginPhoneBean sdOneLoginNumberPhone = new SDOneLoginPhoneBean();
                    sdOneLoginNumberPhone.setIfNumberResult(false);
                    if (mOneLoginCallBack != null) {
                        mOneLoginCallBack.getNumberResult(sdOneLoginNumberPhone);
                    }
                }
            }
        });
    }

    /**
     * May be called after a request starts. Any result delivered afterwards uses the new listener.
     */
    public void setOneLoginCallBack(SDOneLoginCallBack oneLoginCallBack) {
        mOneLoginCallBack = oneLoginCallBack;
    }
}
