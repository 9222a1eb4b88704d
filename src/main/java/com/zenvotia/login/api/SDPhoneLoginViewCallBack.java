package com.zenvotia.login.api;

import com.zenvotia.login.entity.SDLoginUserInfo;

/**
 * 手机号登录页面回调
 */
public interface SDPhoneLoginViewCallBack {


    /**
     * 微信一键登录失败
     */
    void onWxLoginFail(String errMsg);

    /**
     * 微信一键登录成功
     */
    void onWxLoginSuccess(SDLoginUserInfo loginUserInfo);

    /**
     * 关闭点击事件
     */
    void onCloseClick();

    /**
     * 微信登录按钮点击
     */
    void onWeChatClick();

    /**
     * 协议点击事件
     *
     * @param type 协议类型
     * @param url  协议链接
     */
    void onLinkClick(int type, String url);

    /**
     * 发送验证码成功
     *
     * @param phoneNumber 手机号
     */
    void sendVerifyCodeSuccess(String phoneNumber);

    /**
     * Callers show errMsg only when it is non-empty, so an empty message gives no feedback.
     */
    void sendVerifyCodeFail(String errMsg);
}
