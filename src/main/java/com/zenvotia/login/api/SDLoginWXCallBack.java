package com.zenvotia.login.api;

import com.zenvotia.login.entity.SDLoginUserInfo;

/**
 * 微信登录回调
 */
public interface SDLoginWXCallBack {

    /**
     * 微信一键登录失败
     */
    void onWxLoginFail(String errMsg);

    /**
     * 微信一键登录成功
     */
    void onWxLoginSuccess(SDLoginUserInfo loginUserInfo);

    /**
     * 微信绑定成功
     */
    void onWxBindSuccess();

    /**
     * 微信绑定失败后的回调
     */
    void onWxBindFail(String errMsg);
}
