/*
 * Wraps the WeChat OpenSDK for one app-wide instance. init stores the context, registers the app
 * id and builds the login API client. loginToWx then asks the WeChat app for user-info
 * authorisation, and loginWithWx and bindWithWx send a third-party code to the server. Every
 * method after init relies on the context, SDK handle and service it sets. Results go to the
 * callback set through setSDLoginWXCallBack.
 */
package com.zenvotia.login.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenvotia.login.R;
import com.zenvotia.login.api.SDLoginApiService;
import com.zenvotia.login.api.SDLoginWXCallBack;
import com.zenvotia.login.common.Constant;
import com.zenvotia.login.entity.SDLoginUserInfo;
import com.zenvotia.sdhttp.bean.SDResult;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import http.callback.HttpCallback;

/**
 * 微信登陆相关
 * 需先使用配置appId并初始化
 */
public class SDLoginWXUtils {

    /**
     * Created lazily by getInstance and then reused, so the state set by init and the callback
     * persist for the process.
     */
    private static SDLoginWXUtils mSDLoginWXUtils;
    private SDLoginWXCallBack mSDLoginWXCallBack;
    private SendAuth.Req req;
    private IWXAPI api;
    private Context mContext;
    private SDLoginApiService mSDLoginApiService;
    /**
     * Sent as the state field of every authorisation request built by loginToWx.
     */
    private String mReqState;

    private SDLoginWXUtils() {
    }

    public static SDLoginWXUtils getInstance() {
        if (mSDLoginWXUtils == null) {
            mSDLoginWXUtils = new SDLoginWXUtils();
        }
        return mSDLoginWXUtils;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context, String appId, String reqState) {
        // Only appId is checked; an empty value stops init before any state is changed.
        if (TextUtils.isEmpty(appId)) {
            throw new RuntimeException("Wechat's appId or appSecret is empty!");
        }
        this.mContext = context;
        this.mReqState = reqState;
        // registerApp must follow createWXAPI so that later sendReq and install checks use the
        // registered id.
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        mSDLoginApiService = SDLoginHttpUtils.getInstance().createRetrofit(Constant.HOST, SDLoginApiService.class);
    }

    /**
     * 登陆至微信
     * 需要先集成并配置AppId
     */
    public void loginToWx() {
        // wxInstalled shows its own toast when it returns false; this branch then shows one more
        // and returns without sending a request.
        if (!wxInstalled()) {
            Toast.makeText(mContext, mContext.getString(R.string.sd_login_wx_login_not_install), Toast.LENGTH_SHORT).show();
            return;
        }
        // Requests the "snsapi_userinfo" scope with the state from init; a new request object is
        // built on each call.
        req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = mReqState;
        api.sendReq(req);
    }

    /**
     * The same check as wxInstalled without any toast; it gives false before init, while api is
     * still null.
     */
    public boolean notToastVxInstalled() {
        return api != null && api.isWXAppInstalled();
    }

    public boolean wxInstalled() {
        if (api != null && api.isWXAppInstalled()) {
            return true;
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.sd_login_social_wx_uninstall), Toast.LENGTH_SHORT).show();
            return false;
        }
    }


    /**
     * 使用微信登陆
     *
     * @param thirdCode
     * @param thirdType
     */
    public void loginWithWx(String thirdCode, String thirdType) {
        // Server-side outcomes: code 0 with data saves the user and reports success, and anything
        // else reports the server message or the local we-chat-fail string.
        if (mSDLoginApiService != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("thirdCode", thirdCode);
            params.put("thirdType", thirdType);
            params.put("userThirdScope", "USER_INFO");
            SDLoginHttpUtils.getInstance().sendRequest(mSDLoginApiService.regWithWx(params), new HttpCallback<SDResult<SDLoginUserInfo>>() {
                @Override
                public void onSDHttpSuccess(SDResult<SDLoginUserInfo> sdLoginUserInfoSDResult) {
                    // The whole result is ignored when no callback is set, so in that case even a
                    // successful login does not save the user info.
                    if (mSDLoginWXCallBack != null) {
                        if (sdLoginUserInfoSDResult != null) {
                            if (sdLoginUserInfoSDResult.getCode() == 0 && sdLoginUserInfoSDResult.getData() != null) {
                                SDLoginUserManager.getInstance().saveUserInfo(sdLoginUserInfoSDResult.getData());
                                mSDLoginWXCallBack.onWxLoginSuccess(sdLoginUserInfoSDResult.getData());
                            } else {
                                mSDLoginWXCallBack.onWxLoginFail(sdLoginUserInfoSDResult.getMsg());
                            }
                        } else {
                            mSDLoginWXCallBack.onWxLoginFail(mContext.getString(R.string.sd_login_we_chat_fail));
                        }
                    }
                }

                @Override
                public void onSDHttpError(Throwable error) {
                    if (mSDLoginWXCallBack != null) {
                        mSDLoginWXCallBack.onWxLoginFail(mContext.getString(R.string.sd_login_we_chat_fail));
                    }
                }
            });
        } else {
            if (mSDLoginWXCallBack != null) {
                mSDLoginWXCallBack.onWxLoginFail(mContext.getString(R.string.sd_login_we_chat_fail));
            }
        }
    }

    /**
     * 微信登陆回调监听
     *
     * @param SDLoginWXCallBack
     */
    public void setSDLoginWXCallBack(SDLoginWXCallBack SDLoginWXCallBack) {
        this.mSDLoginWXCallBack = SDLoginWXCallBack;
    }

    /**
     * Binding needs only code 0; any data in the result is ignored and nothing is saved.
     */
    public void bindWithWx(String thirdCode, String thirdType) {
        if (mSDLoginApiService != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("thirdCode", thirdCode);
            params.put("thirdType", thirdType);
            SDLoginHttpUtils.getInstance().sendRequest(mSDLoginApiService.bindWX(params), new HttpCallback<SDResult<Object>>() {
                @Override
                public void onSDHttpSuccess(SDResult<Object> sdLoginUserInfoSDResult) {
                    // With no callback set the result is dropped, just as in loginWithWx.
                    if (mSDLoginWXCallBack != null) {
                        if (sdLoginUserInfoSDResult != null) {
                            if (sdLoginUserInfoSDResult.getCode() == 0) {
                                mSDLoginWXCallBack.onWxBindSuccess();
                            } else {
                                mSDLoginWXCallBack.onWxBindFail(sdLoginUserInfoSDResult.getMsg());
                            }
                        } else {
                            mSDLoginWXCallBack.onWxBindFail(mContext.getString(R.string.sd_login_we_chat_bind_fail));
                        }
                    }
                }

                @Override
                public void onSDHttpError(Throwable error) {
                    if (mSDLoginWXCallBack != null) {
                        mSDLoginWXCallBack.onWxBindFail(mContext.getString(R.string.sd_login_we_chat_bind_fail));
                    }
                }
            });
        } else {
            if (mSDLoginWXCallBack != null) {
                mSDLoginWXCallBack.onWxBindFail(mContext.getString(R.string.sd_login_we_chat_bind_fail));
            }
        }
    }

}
