/*
 * Runs the phone-number login flow: sending a verification code, falling back to a Geetest image
 * captcha when the server asks for one, and then verifying a code for login or account binding.
 * sendVerifyCode stores the phone and key, requests the image URL from getVcUrl, and then always
 * calls startSendVerifyCode. If the server answers with the captcha code, customVerity builds the
 * SDK dialog, whose listener drives startCaptcha and verifyCaptcha on the separate verify service.
 * Results go to the callback set through setPhoneLoginCallBack. A null callback makes every
 * outcome silent. verifyLogin and verifyBind save the returned user info before reporting success.
 */
package com.zenvotia.login.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.zenvotia.login.R;
import com.zenvotia.login.api.SDLoginApiService;
import com.zenvotia.login.api.SDPhoneLoginCallback;
import com.zenvotia.login.common.Constant;
import com.zenvotia.login.entity.SDLoginUserInfo;
import com.zenvotia.sdhttp.bean.SDResult;

import java.util.HashMap;
import java.util.Map;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;

import org.json.JSONException;
import org.json.JSONObject;

import http.callback.HttpCallback;

/**
 * 目前主要给手机号登陆验证使用<br>
 * 通常用到《sendVerifyCode》、《verifyLogin》、《verifyBind》发送验证码、验证登陆、验证绑定。
 */

public class SDLoginUtils {

    /**
     * Used for resources, strings and the captcha SDK, so it must outlive every request started
     * here.
     */
    private Activity mContext;
    /**
     * Set only by sendVerifyCode and read later by getVcUrl, startCaptcha, verifyCaptcha and
     * startSendVerifyCode, so the captcha requests reuse the number from the last send.
     */
    private String mPhoneNumber;
    /**
     * Set together with mPhoneNumber; getVcUrl uses only the part after its first four characters.
     */
    private String mKey;
    private SDPhoneLoginCallback mSDPhoneLoginCallback;
    /**
     * Client for the send-code, login and bind calls; verifyService is a second client built
     * through SDVerifyHttpUtils and is used only for the captcha calls.
     */
    private SDLoginApiService loginApiService;
    private SDLoginApiService verifyService;
    /**
     * Passed to GT3ConfigBean.setTimeout when the captcha dialog is built.
     */
    private final int CAPTCHA_TIMEOUT = 10000;//图形验证码加载超时时间
    private final int LOGIN_VERIFY_CODE_GT = 71211;//需要图形验证
    /**
     * Maps each digit character "0" to "9" to the entry at the same index of the resource array;
     * getVcUrl uses it to encode the phone number.
     */
    private Map<String, String> keyMap;
    /**
     * Both are created anew on each customVerity call and read by the listener, startCaptcha and
     * verifyCaptcha, which therefore must only run after customVerity.
     */
    private GT3GeetestUtils gt3GeetestUtils;
    private GT3ConfigBean gt3ConfigBean;

    public SDLoginUtils(Activity context) {
        this.mContext = context;
        this.loginApiService = SDLoginHttpUtils.getInstance().createRetrofit(Constant.HOST, SDLoginApiService.class);
        this.verifyService = SDVerifyHttpUtils.getInstance().createRetrofit("https://passport.example", SDLoginApiService.class);
        keyMap = new HashMap<String, String>();
        String[] keyArray = mContext.getResources().getStringArray(R.array.sd_login_send_code_array);
        // The map is filled only when the array has exactly ten entries; otherwise it stays empty
        // and getVcUrl encodes no digits at all.
        if (null != keyArray && keyArray.length == 10) {
            for (int i = 0; i < 10; i++) {
                keyMap.put(String.valueOf(i), keyArray[i]);
            }
        }
    }

    /**
     * 图形验证码验证
     */
    private void customVerity() {
        // Reached only from startSendVerifyCode when the server returns LOGIN_VERIFY_CODE_GT. init
        // must come before startCustomFlow so the SDK has this config and listener.
        gt3GeetestUtils = new GT3GeetestUtils(mContext);
        // 配置bean
        gt3ConfigBean = new GT3ConfigBean();
        gt3ConfigBean.setPattern(1);
        gt3ConfigBean.setCanceledOnTouchOutside(true);
        gt3ConfigBean.setLang(null);
        gt3ConfigBean.setTimeout(CAPTCHA_TIMEOUT);
        // 设置回调监听
        gt3ConfigBean.setListener(new GT3Listener() {

            // Hands the SDK's result string to verifyCaptcha, which checks it with the server and
            // shows the success or failure dialog.
            @Override
            public void onDialogResult(String result) {
                verifyCaptcha(result);
            }

            // The user pressed the captcha button; the first-step data is fetched from the server
            // before the SDK shows its challenge.
            @Override
            public void onButtonClick() {
                startCaptcha();
            }

            // A passed captcha is reported to the caller as a successful code send;
            // startSendVerifyCode is not called again here.
            @Override
            public void onSuccess(String result) {
                if (mSDPhoneLoginCallback != null)
                    mSDPhoneLoginCallback.sendVerifyCodeSuccess();
            }

            @Override
            public void onClosed(int i) {

            }

            @Override
            public void onDialogReady(String s) {

            }

            @Override
            public void onFailed(GT3ErrorBean gt3ErrorBean) {
                // The error text comes from field errorDesc of the error object.
                if (mSDPhoneLoginCallback != null)
                    mSDPhoneLoginCallback.sendVerifyCodeFail(gt3ErrorBean.errorDesc);
            }

            @Override
            public void onReceiveCaptchaCode(int i) {

            }

            @Override
            public void onStatistics(String result) {

            }
        });
        gt3GeetestUtils.init(gt3ConfigBean);
        // 开启验证
        gt3GeetestUtils.startCustomFlow();
    }

    /**
     * Builds the first-step request from the stored phone and key. Every outcome still hands some
     * value to setApi1Json and calls getGeetest, so the SDK is never left waiting.
     */
    private void startCaptcha() {
        if (verifyService != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", mPhoneNumber);
            params.put("key", mKey);
            params.put("clientType", "native");
            SDVerifyHttpUtils.getInstance().sendRequest(verifyService.startCaptcha(params), new HttpCallback<SDResult<String>>() {
                @Override
                public void onSDHttpSuccess(SDResult<String> bean) {
                    // jsonObject stays null on a non-zero code, empty data or unparsable data.
                    // setApi1Json(null) and getGeetest() are still called in every branch, so the flow always
                    // continues.
                    JSONObject jsonObject = null;
                    if (bean != null && bean.getCode() == 0) {
                        //成功
                        if (!TextUtils.isEmpty(bean.getData())) {
                            try {
                                jsonObject = new JSONObject(bean.getData());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    gt3ConfigBean.setApi1Json(jsonObject);
                    gt3GeetestUtils.getGeetest();
                }

                @Override
                public void onSDHttpError(Throwable error) {
                    // On a network error the SDK still gets a null first-step value.
                    gt3ConfigBean.setApi1Json(null);
                    gt3GeetestUtils.getGeetest();
                }
            });
        } else {
            gt3ConfigBean.setApi1Json(null);
            gt3GeetestUtils.getGeetest();
        }
    }

    /**
     * Converts the SDK's snake_case fields into the camelCase parameters the verify service
     * expects. optString yields an empty string for a missing field, so an incomplete result is
     * still sent.
     */
    private void verifyCaptcha(String result) {
        // An empty result, a missing service or unparsable JSON all end in showFailedDialog().
        if (verifyService != null && !TextUtils.isEmpty(result)) {
            JSONObject extraObj = null;
            try {
                extraObj = new JSONObject(result);
                HashMap<String, String> params = new HashMap<>();
                params.put("mobile", mPhoneNumber);
                params.put("key", mKey);
                params.put("clientType", "native");
                params.put("geetestChallenge", extraObj.optString("geetest_challenge"));
                params.put("geetestValidate", extraObj.optString("geetest_validate"));
                params.put("geetestSeccode", extraObj.optString("geetest_seccode"));
                SDVerifyHttpUtils.getInstance().sendRequest(verifyService.verifyCaptcha(params), new HttpCallback<SDResult<Object>>() {
                    @Override
                    public void onSDHttpSuccess(SDResult<Object> stringSDResult) {
                        // Only code 0 leads to showSuccessDialog(). Any other code, a null result or a
                        // network error leads to showFailedDialog().
                        if (stringSDResult != null && stringSDResult.getCode() == 0) {
                            //成功
                            gt3GeetestUtils.showSuccessDialog();
                        } else {
                            gt3GeetestUtils.showFailedDialog();
                        }
                    }

                    @Override
                    public void onSDHttpError(Throwable error) {
                        gt3GeetestUtils.showFailedDialog();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                gt3GeetestUtils.showFailedDialog();
            }
        } else {
            gt3GeetestUtils.showFailedDialog();
        }
    }

    /**
     * Outcomes: code 0 reports success, LOGIN_VERIFY_CODE_GT starts the captcha, any other code
     * reports the server message, and a null result, a network error or a missing service report
     * the local send-fail string.
     */
    private void startSendVerifyCode() {
        if (loginApiService != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", mPhoneNumber);
            params.put("key", mKey);
            SDLoginHttpUtils.getInstance().sendRequest(loginApiService.sendVerifyCode(params), new HttpCallback<SDResult<Object>>() {
                @Override
                public void onSDHttpSuccess(SDResult<Object> stringSDResult) {
                    if (stringSDResult != null) {
                        if (stringSDResult.getCode() == 0) {
                            if (mSDPhoneLoginCallback != null)
                                mSDPhoneLoginCallback.sendVerifyCodeSuccess();
                        } else if (stringSDResult.getCode() == LOGIN_VERIFY_CODE_GT) {
                            customVerity();
                        } else {
                            if (mSDPhoneLoginCallback != null)
                                mSDPhoneLoginCallback.sendVerifyCodeFail(stringSDResult.getMsg());
                        }
                    } else {
                        if (mSDPhoneLoginCallback != null)
                            mSDPhoneLoginCallback.sendVerifyCodeFail(mContext.getString(R.string.sd_login_send_code_fail));
                    }
                }

                @Override
                public void onSDHttpError(Throwable error) {
                    if (mSDPhoneLoginCallback != null)
                        mSDPhoneLoginCallback.sendVerifyCodeFail(mContext.getString(R.string.sd_login_send_code_fail));
                }
            });
        } else {
            if (mSDPhoneLoginCallback != null)
                mSDPhoneLoginCallback.sendVerifyCodeFail(mContext.getString(R.string.sd_login_send_code_fail));
        }
    }

    /**
     * 获取指定手机验串证码
     *
     * @return url
     */
    public String getVcUrl() {
        // The URL is relative; sendVerifyCode joins it with Constant.HOST.
        StringBuffer sbStr = new StringBuffer();
        sbStr.append("/api/account/resource/vc/");

        // An empty phone, an empty key or a key of four characters or fewer gives just the bare
        // prefix.
        if (TextUtils.isEmpty(mPhoneNumber) || TextUtils.isEmpty(mKey) ||
                mKey.length() <= 4) {
            return sbStr.toString();
        }
        // Splits the number into single characters. Any character that is not a key of keyMap,
        // such as '+' or a space, is skipped by the loop below.
        String[] strings = mPhoneNumber.split("");
        // Drops the key's first four characters after lowercasing. For example, key "ABCD12EF"
        // gives "12ef", and phone "135" gives the prefix plus the mapped values for "1", "3" and
        // "5", then "i12ef.jpg".
        String keyValue = mKey.toLowerCase().substring(4);
        StringBuffer tempSBStr = new StringBuffer();
        if (strings != null) {
            for (int i = 0; i < strings.length; i++) {
                if (keyMap.containsKey(strings[i]))
                    tempSBStr.append(keyMap.get(strings[i]));
            }
        }

        sbStr.append(tempSBStr);
        sbStr.append("i");
        sbStr.append(keyValue);
        sbStr.append(".jpg");

        return sbStr.toString();
    }

    /**
     * Only needed once customVerity has created the SDK helper; without a captcha there is nothing
     * to release.
     */
    public void onDestroy() {
        if (gt3GeetestUtils != null)
            gt3GeetestUtils.destory();
    }

    /**
     * 发送指定手机验证码
     *
     * @param phone
     * @param key
     */
    public void sendVerifyCode(String phone, String key) {

        // These must be set before getVcUrl and before any later captcha or send-code step,
        // because all of them read the fields.
        this.mPhoneNumber = phone;
        this.mKey = key;

        String url = getVcUrl();
        // Whatever the image request returns, and even if it fails, the flow continues to the
        // actual send-code request.
        SDVerifyHttpUtils.getInstance().sendRequest(Constant.HOST, url, null, new HttpCallback<Object>() {
            @Override //成功
            public void onSDHttpSuccess(Object o) {
                startSendVerifyCode();
            }

            @Override //失败
            public void onSDHttpError(Throwable error) {
                startSendVerifyCode();
            }
        });
    }

    /**
     * 设置手机登陆回调接口
     *
     * @param SDPhoneLoginCallback
     */
    public void setPhoneLoginCallBack(SDPhoneLoginCallback SDPhoneLoginCallback) {
        this.mSDPhoneLoginCallback = SDPhoneLoginCallback;
    }

    /**
     * 发送验证绑定
     *
     * @param mobile
     * @param key
     * @param thirdType
     * @param bizType
     * @param platform
     * @param verifyCode
     */
    public void verifyBind(String mobile, String key, String thirdType, String bizType, String platform, String verifyCode) {
        // Parameters travel as a Map<String, Object> here, unlike the String maps of the send and
        // captcha calls.
        if (loginApiService != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("mobile", mobile);
            params.put("key", key);
            params.put("thirdType", thirdType);
            params.put("bizType", bizType);
            params.put("platform", platform);
            params.put("verifyCode", verifyCode);
            SDLoginHttpUtils.getInstance().sendRequest(loginApiService.verifyBind(params), new HttpCallback<SDResult<SDLoginUserInfo>>() {
                @Override
                public void onSDHttpSuccess(SDResult<SDLoginUserInfo> infoSDResult) {
                    if (infoSDResult != null) {
                        // Success needs code 0 and non-null data. The user info is saved before
                        // the callback so the callback already sees the stored user.
                        if (infoSDResult.getCode() == 0 && infoSDResult.getData() != null) {
                            SDLoginUserManager.getInstance().saveUserInfo(infoSDResult.getData());
                            if (mSDPhoneLoginCallback != null)
                                mSDPhoneLoginCallback.verifyCodeSuccess(infoSDResult.getData());
                        } else {
                            if (mSDPhoneLoginCallback != null)
                                mSDPhoneLoginCallback.verifyCodeFail(infoSDResult.getMsg());
                        }
                    } else {
                        // A null result, a network error and a missing service all report the same
                        // local bind-fail string; only a server-side failure passes its own
                        // message.
                        if (mSDPhoneLoginCallback != null)
                            mSDPhoneLoginCallback.verifyCodeFail(mContext.getString(R.string.sd_login_bind_fail));
                    }
                }

                @Override
                public void onSDHttpError(Throwable error) {
                    if (mSDPhoneLoginCallback != null)
                        mSDPhoneLoginCallback.verifyCodeFail(mContext.getString(R.string.sd_login_bind_fail));
                }
            });
        } else {
            if (mSDPhoneLoginCallback != null)
                mSDPhoneLoginCallback.verifyCodeFail(mContext.getString(R.string.sd_login_bind_fail));
        }
    }

    /**
     * 发送验证登陆
     *
     * @param mobile
     * @param key
     * @param thirdType  第三方类型
     * @param bizType
     * @param platform
     * @param channel    渠道名
     * @param verifyCode
     */
    public void verifyLogin(String mobile, String key, String thirdType, String bizType, String platform, String channel, String verifyCode) {
        // Like verifyBind, but it also sends channel, and its local fallback message is the
        // login-fail string rather than the bind-fail string.
        if (loginApiService != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("mobile", mobile);
            params.put("key", key);
            params.put("thirdType", thirdType);
            params.put("bizType", bizType);
            params.put("platform", platform);
            params.put("channel", channel);
            params.put("verifyCode", verifyCode);
            SDLoginHttpUtils.getInstance().sendRequest(loginApiService.verifyLogin(params), new HttpCallback<SDResult<SDLoginUserInfo>>() {
                @Override
                public void onSDHttpSuccess(SDResult<SDLoginUserInfo> infoSDResult) {
                    if (infoSDResult != null) {
                        // The user info is stored before the callback runs, just as in verifyBind.
                        if (infoSDResult.getCode() == 0 && infoSDResult.getData() != null) {
                            SDLoginUserManager.getInstance().saveUserInfo(infoSDResult.getData());
                            if (mSDPhoneLoginCallback != null)
                                mSDPhoneLoginCallback.verifyCodeSuccess(infoSDResult.getData());
                        } else {
                            if (mSDPhoneLoginCallback != null)
                                mSDPhoneLoginCallback.verifyCodeFail(infoSDResult.getMsg());
                        }
                    } else {
                        if (mSDPhoneLoginCallback != null)
                            mSDPhoneLoginCallback.verifyCodeFail(mContext.getString(R.string.sd_login_fail));
                    }
                }

                @Override
                public void onSDHttpError(Throwable error) {
                    if (mSDPhoneLoginCallback != null)
                        mSDPhoneLoginCallback.verifyCodeFail(mContext.getString(R.string.sd_login_fail));
                }
            });
        } else {
            if (mSDPhoneLoginCallback != null)
                mSDPhoneLoginCallback.verifyCodeFail(mContext.getString(R.string.sd_login_fail));
        }
    }

}
