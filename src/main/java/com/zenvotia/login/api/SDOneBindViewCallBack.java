package com.zenvotia.login.api;

import com.zenvotia.login.entity.SDLoginUserInfo;

/**
 * 一键绑定回调
 */
public interface SDOneBindViewCallBack {


    /**
     * 获取手机号失败
     */
    void onGetPhoneNumberFail();

    /**
     * 关闭点击事件
     */
    void onCloseClick();

    /**
     * 其他方式登录
     */
    void onOtherLoginClick();

    /**
     * 协议点击事件
     *
     * @param type 协议类型
     * @param url  协议链接
     */
    void onLinkClick(int type, String url);

    /**
     * 一键绑定成功
     */
    void onBindSuccess(SDLoginUserInfo loginUserInfo);

}
