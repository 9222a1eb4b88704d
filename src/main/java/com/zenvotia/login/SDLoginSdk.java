/*
 * Holds one lazily created instance that stores the app context and forwards setup to helper
 * singletons. init prepares both HTTP helpers, registers the one-tap login helper with mTimeOut,
 * and stores the WeChat app id and secret. Login parameters are copied into static Constant
 * fields. Host, public parameters and per-URL timeouts all go to SDLoginHttpUtils.
 */
package com.zenvotia.login;

import android.content.Context;

import com.geetest.onelogin.OneLoginHelper;
import com.zenvotia.login.api.SDLoginParamsInterceptor;
import com.zenvotia.login.common.Constant;
import com.zenvotia.login.utils.SDLoginHttpUtils;
import com.zenvotia.login.utils.SDLoginWXUtils;
import com.zenvotia.login.utils.SDVerifyHttpUtils;

import java.util.Map;

public class SDLoginSdk {
    private static SDLoginSdk mLoginSdk;
    private Context mContext;
    /**
     * Passed only to the one-login register call; no shown method changes it.
     */
    private int mTimeOut = 10000;

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static SDLoginSdk getInstance() {
        if (mLoginSdk == null) {
            mLoginSdk = new SDLoginSdk();
        }
        return mLoginSdk;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 初始化
     * @param isLogEnable 是否开启日志
     */
    public void init(Context context,String oneLoginId,boolean isLogEnable,String wechatAppId, String wechatAppSecret) {
        // getContext returns null until init has stored this context.
        mContext = context;
        //设置网络框架
        SDLoginHttpUtils.getInstance().init();
        SDVerifyHttpUtils.getInstance().init();

        //一键登录初始化
        OneLoginHelper
                .with()
                .setLogEnable(isLogEnable)
                .init(mContext,oneLoginId)
                .register(null, mTimeOut);

        //初始化微信信息
        SDLoginWXUtils.getInstance().init(mContext, wechatAppId, wechatAppSecret);
    }

    /**
     * 设置请求Host
     */
    public void setHost(String host) {
        SDLoginHttpUtils.getInstance().setHost(host);
    }

    /**
     * 设置Login登录的传值参数
     */
    public void setLoginParams(Map<String, String> paramsMap) {
        // A null map leaves every Constant field as it was, but a key missing from a non-null map
        // sets its field to null. For example, a map holding only "channel" clears LOGIN_KEY.
        if (paramsMap != null) {
            Constant.LOGIN_KEY = paramsMap.get("login_key");
            Constant.THIRD_TYPE = paramsMap.get("third_type");
            Constant.BIZ_TYPE = paramsMap.get("biz_type");
            Constant.CHANNEL = paramsMap.get("channel");
            Constant.PLATFORM = paramsMap.get("platform");
            Constant.CATEGORY = paramsMap.get("category");
            Constant.SD_KEY = paramsMap.get("sd_key");
        }
    }

    /**
     * 设置业务公共参数
     */
    public void setPublicParams(SDLoginParamsInterceptor sdLoginReqInterceptor) {
        SDLoginHttpUtils.getInstance().setPublicParams(sdLoginReqInterceptor);
    }

    /**
     * 动态设置接口请求的超时间
     */
    public void setTimeOut(String url, long connectTime, long readTime, long writeTime) {
        // Applies only to the given url, and timeoutRestoreDefault undoes it.
        SDLoginHttpUtils.getInstance().setTimeOut(url, connectTime, readTime, writeTime);
    }

    /**
     * 接口还原默认超时参数
     */
    public void timeoutRestoreDefault(String url) {
        SDLoginHttpUtils.getInstance().timeoutRestoreDefault(url);
    }
}
