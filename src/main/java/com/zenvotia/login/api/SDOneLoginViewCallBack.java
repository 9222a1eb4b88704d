package com.zenvotia.login.api;

import com.zenvotia.login.entity.SDLoginUserInfo;

/**
 * 一键登录回调
 */
public interface SDOneLoginViewCallBack {


    /**
     * 获取手机号失败
     */
    void onGetPhoneNumberFail();

    /**
     * 微信一键登录失败
     */
    void onWxLoginFail(String errMsg);

    /**
     * 一键登录成功
     */
    void onLoginSuccess(SDLoginUserInfo loginUserInfo);

    /**
     * 关闭点击事件
     */
    void onCloseClick();

    /**
     * 其他方式登录
     */
    void onOtherLoginClick();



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

}
