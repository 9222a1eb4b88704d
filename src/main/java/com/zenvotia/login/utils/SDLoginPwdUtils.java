/*
 * Handles phone login with a password, password change and sending a login verification code, and
 * reports each result to an optional SDPhoneLoginPwdCallback. When the server answers the code
 * request with the captcha code, a Geetest flow starts instead. The listener then calls
 * startCaptcha to fetch init parameters and verifyCaptcha to check the solved challenge, and
 * onSuccess or onFailed finally reports the code-sending result. The phone stored by
 * sendVerifyCode and the Geetest objects built by customVerity are shared state, so the captcha
 * methods only work after both have run. Failure messages come either from the server or from
 * localized strings read through the constructor's context.
 */
package com.zenvotia.login.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zenvotia.login.R;
import com.zenvotia.login.api.SDLoginApiService;
import com.zenvotia.login.api.SDPhoneLoginPwdCallback;
import com.zenvotia.login.common.Constant;
import com.zenvotia.login.entity.SDLoginUserInfo;
import com.zenvotia.sdhttp.bean.SDResult;

import java.util.HashMap;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;

import org.json.JSONException;
import org.json.JSONObject;

import http.callback.HttpCallback;

public class SDLoginPwdUtils {

    /**
     * Captcha timeout in milliseconds, passed to GT3ConfigBean.setTimeout.
     */
    private final int CAPTCHA_TIMEOUT = 10000;
    /**
     * Server code meaning the verify-code request must first pass a Geetest captcha;
     * sendVerifyCode switches to customVerity when it sees it.
     */
    private final int LOGIN_VERIFY_CODE_GT = 71211; //极验证

    private SDLoginApiService loginApiService;
    private SDLoginApiService verifyService;

    private GT3GeetestUtils gt3GeetestUtils;
    private GT3ConfigBean gt3ConfigBean;

    /**
     * Phone number from the latest sendVerifyCode call, reused as the key in the captcha start and
     * verify requests.
     */
    private String mKey;
    private Context mContext;

    private SDPhoneLoginPwdCallback mSDPhoneLoginPwdCallback;

    public void setSDPhoneLoginPwdCallback(SDPhoneLoginPwdCallback mSDPhoneLoginPwdCallback) {
        this.mSDPhoneLoginPwdCallback = mSDPhoneLoginPwdCallback;
    }

    public SDLoginPwdUtils(Context context) {
        this.mContext = context;
        // Both services come from the shared HttpUtils and are null before init. Each
        // createRetrofit call also resets the global host, so after this constructor the host is
        // the passport one.
        loginApiService = SDLoginHttpUtils.getInstance().createRetrofit(Constant.HOST, SDLoginApiService.class);
        verifyService = SDLoginHttpUtils.getInstance().createRetrofit("https://passport.example", SDLoginApiService.class);
    }

    public void changePassWord(String phone,String newPwd,String code){
        if(loginApiService != null){
            HashMap<String,String> params = new HashMap<>();
            params.put("key",phone);
            params.put("password",newPwd);
            params.put("verifyCode",code);

            SDLoginHttpUtils.getInstance().sendRequest(loginApiService.changePwd(params), new HttpCallback<SDResult<Object>>() {
                @Override
                public void onSDHttpError(Throwable throwable) {
                    if(mSDPhoneLoginPwdCallback != null){
                        mSDPhoneLoginPwdCallback.changePwdFail(mContext.getString(R.string.sd_login_change_word_fail));
                    }
                }

                @Override
                public void onSDHttpSuccess(SDResult<Object> data) {
                    if(mSDPhoneLoginPwdCallback != null){
                        if(data != null){
                            // Code 0 means success and any other code passes the server message
                            // through. A null body, a network error or a missing service all fall
                            // back to the localized change-password failure string.
                            if(data.getCode() == 0){
                                mSDPhoneLoginPwdCallback.changePwdSuccess();
                            }else{
                                mSDPhoneLoginPwdCallback.changePwdFail(data.getMsg());
                            }
                        }else{
                            mSDPhoneLoginPwdCallback.changePwdFail(mContext.getString(R.string.sd_login_change_word_fail));
                        }
                    }
                }
            });

        }else{
            if(mSDPhoneLoginPwdCallback != null){
                mSDPhoneLoginPwdCallback.changePwdFail(mContext.getString(R.string.sd_login_change_word_fail));
            }
        }
    }

    public void loginWithPwd(String phone,String pwd,String openID){
        if(loginApiService != null){
            HashMap<String,String> parma = new HashMap<>();
            parma.put("mobile",phone);
            parma.put("password",pwd);
            // The openID argument is sent under the thirdType name.
            parma.put("thirdType",openID);

            SDLoginHttpUtils.getInstance().sendRequest(loginApiService.loginWithPwd(parma), new HttpCallback<SDResult<SDLoginUserInfo>>() {
                @Override
                public void onSDHttpError(Throwable throwable) {
                    if(mSDPhoneLoginPwdCallback != null ){
                        mSDPhoneLoginPwdCallback.loginWithPwdFail(mContext.getString(R.string.sd_login_fail));
                    }
                }

                @Override
                public void onSDHttpSuccess(SDResult<SDLoginUserInfo> data) {
                    if(data != null){
                        // Success needs both code 0 and a user object. The user is saved to
                        // SDLoginUserManager before the callback runs, and is saved even when no
                        // callback is set, so listeners reading the manager already see the new
                        // login.
                        if(data.getCode() == 0 && data.getData() != null){
                            SDLoginUserManager.getInstance().saveUserInfo(data.getData());

                            if(mSDPhoneLoginPwdCallback != null){
                                mSDPhoneLoginPwdCallback.loginWithPwdSuccess(data.getData());
                            }
                        }else if(mSDPhoneLoginPwdCallback != null){
                            mSDPhoneLoginPwdCallback.loginWithPwdFail(data.getMsg());
                        }
                    }else if(mSDPhoneLoginPwdCallback != null){
                        mSDPhoneLoginPwdCallback.loginWithPwdFail(mContext.getString(R.string.sd_login_fail));
                    }
                }
            });
        }else{
            if(mSDPhoneLoginPwdCallback != null){
                mSDPhoneLoginPwdCallback.loginWithPwdFail(mContext.getString(R.string.sd_login_fail));
            }
        }
    }

    public void onDestroy() {
        // Only the most recent captcha helper is destroyed, because customVerity replaces the
        // field each time it runs; before any captcha this does nothing.
        if(gt3GeetestUtils != null){
            gt3GeetestUtils.destory();
        }
    }

    public void sendVerifyCode(String phone){
        if(loginApiService != null){
            mKey = phone;
            HashMap<String,String> map = new HashMap<>();
            map.put("key",mKey);
            SDLoginHttpUtils.getInstance().sendRequest(loginApiService.sendVerifyCodeWithLogin(map), new HttpCallback<SDResult<Object>>() {
                @Override
                public void onSDHttpError(Throwable throwable) {
                    if(mSDPhoneLoginPwdCallback != null ){
                        mSDPhoneLoginPwdCallback.sendVerifyCodeFail(mContext.getString(R.string.sd_login_send_code_fail));
                    }
                }

                @Override
                public void onSDHttpSuccess(SDResult<Object> data) {


                    if(data != null){
                        // There are three outcomes. Code 0 reports success, the captcha code opens
                        // the Geetest flow instead of failing, and any other code reports the
                        // server message.
                        if(data.getCode() == 0){
                            if(mSDPhoneLoginPwdCallback != null){
                                mSDPhoneLoginPwdCallback.sendVerifyCodeSuccess();
                            }

                        }else if(data.getCode() == LOGIN_VERIFY_CODE_GT ){
                            // No callback fires here; the result arrives later through the captcha
                            // listener's onSuccess or onFailed.
                            customVerity();
                        }else if(mSDPhoneLoginPwdCallback != null){
                            mSDPhoneLoginPwdCallback.sendVerifyCodeFail(data.getMsg());
                        }
                    }else if(mSDPhoneLoginPwdCallback != null){
                        mSDPhoneLoginPwdCallback.sendVerifyCodeFail(mContext.getString(R.string.sd_login_send_code_fail));
                    }
                }
            });
        }else{
            if(mSDPhoneLoginPwdCallback != null ){
                mSDPhoneLoginPwdCallback.sendVerifyCodeFail(mContext.getString(R.string.sd_login_send_code_fail));
            }
        }

    }

    /**
     * 发送验证码需要极验证时，弹出验证框
     */
    private void customVerity(){
        // A new helper and config are built on every captcha request, and startCaptcha and
        // verifyCaptcha read these fields, so they depend on this method having run.
        gt3GeetestUtils = new GT3GeetestUtils(mContext);

        gt3ConfigBean = new GT3ConfigBean();
        gt3ConfigBean.setPattern(1);
        gt3ConfigBean.setCanceledOnTouchOutside(true);
        gt3ConfigBean.setLang(null);

        // 设置验证超时时间
        gt3ConfigBean.setTimeout(CAPTCHA_TIMEOUT);
        // Control comes back through this listener. onButtonClick fetches init parameters from the
        // server, and onDialogResult sends the solved challenge for a second check. onSuccess or
        // onFailed then reports the verify-code outcome to the phone callback.
        gt3ConfigBean.setListener(new GT3Listener() {
            @Override
            public void onReceiveCaptchaCode(int statusCode) {
            }
            @Override
            public void onStatistics(String result) {
            }
            @Override
            public void onClosed(int num) {
            }

            @Override
            public void onSuccess(String result) {
                if(mSDPhoneLoginPwdCallback != null){
                    mSDPhoneLoginPwdCallback.sendVerifyCodeSuccess();
                }
            }

            @Override
            public void onFailed(GT3ErrorBean error) {
                if(mSDPhoneLoginPwdCallback != null ){
                    mSDPhoneLoginPwdCallback.sendVerifyCodeFail(error.errorDesc);
                }
            }

            @Override
            public void onButtonClick() {
                startCaptcha();
            }

            @Override
            public void onDialogReady(String result) {
            }

            @Override
            public void onDialogResult(String result) {
                verifyCaptcha(result);
            }
        });

        gt3GeetestUtils.init(gt3ConfigBean);
        // Only starts the flow; the server requests run later, when the listener is called back.
        gt3GeetestUtils.startCustomFlow();
    }

    /**
     * 从服务端获取验证码的初始化参数
     */
    private void startCaptcha() {
        if(verifyService != null){
            HashMap<String,String> map = new HashMap<>();
            map.put("key",mKey);
            map.put("clientType","native");

            SDLoginHttpUtils.getInstance().sendRequest(verifyService.startCaptchaWithLogin(map), new HttpCallback<SDResult<String>>() {
                @Override
                public void onSDHttpError(Throwable throwable) {
                    // A null init JSON is passed and getGeetest is still called, the same as for a
                    // bad reply, so every path through startCaptcha ends in getGeetest.
                    gt3ConfigBean.setApi1Json(null);
                    gt3GeetestUtils.getGeetest();
                }

                @Override
                public void onSDHttpSuccess(SDResult<String> data) {

                    // res_json stays null when the code is non-zero, the data is empty or the data
                    // fails to parse as JSON; in each case null goes to the config.
                    JSONObject res_json = null;
                    if(data != null){
                        if(data.getCode() == 0 && !TextUtils.isEmpty(data.getData())){

                            try {
                                res_json = new JSONObject(data.getData());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    gt3ConfigBean.setApi1Json(res_json);
                    gt3GeetestUtils.getGeetest();

                }
            });
        }else{
            // Same null fallback when the verify service could not be created.
            gt3ConfigBean.setApi1Json(null);
            gt3GeetestUtils.getGeetest();
        }
    }

    /**
     * 将验证结果提交给服务端进行二次校验，并显示校验结果
     */
    private void verifyCaptcha(String result) {

        // result is the JSON string from onDialogResult; an empty one shows the failed dialog
        // without sending a request.
        if(verifyService != null && !TextUtils.isEmpty(result)){
            try {
                JSONObject res_json = new JSONObject(result);


                HashMap<String,String> map = new HashMap<>();
                map.put("key",mKey);
                map.put("clientType","native");
                // optString returns an empty string for a missing key, so an incomplete result is
                // still sent, with empty fields.
                map.put("geetestChallenge",res_json.optString("geetest_challenge"));
                map.put("geetestValidate",res_json.optString("geetest_validate"));
                map.put("geetestSeccode",res_json.optString("geetest_seccode"));

                SDLoginHttpUtils.getInstance().sendRequest(verifyService.verifyCaptchaWithLogin(map), new HttpCallback<SDResult<Object>>() {
                    @Override
                    public void onSDHttpError(Throwable throwable) {
                        gt3GeetestUtils.showFailedDialog();
                    }

                    @Override
                    public void onSDHttpSuccess(SDResult<Object> data) {
                        // Only code 0 shows the success dialog; a network error, a null body or
                        // any other code shows the failed dialog.
                        if(data != null ){
                            if(data.getCode() == 0){
                                gt3GeetestUtils.showSuccessDialog();
                            }else{
                                gt3GeetestUtils.showFailedDialog();
                            }
                        }else{
                            gt3GeetestUtils.showFailedDialog();
                        }
                    }
                });

            } catch (JSONException e) {
                // A result that is not valid JSON shows the failed dialog and sends nothing.
                e.printStackTrace();
                gt3GeetestUtils.showFailedDialog();
            }

        }else{
            gt3GeetestUtils.showFailedDialog();
        }

    }

}
