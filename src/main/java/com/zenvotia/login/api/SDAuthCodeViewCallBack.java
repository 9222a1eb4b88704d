package com.zenvotia.login.api;

import com.zenvotia.login.entity.SDLoginUserInfo;

/**
 * 验证码页面回调
 */
public interface SDAuthCodeViewCallBack {


    /**
     * 验证验证码成功
     */
    void verifyCodeSuccess(SDLoginUserInfo loginUserInfo);

    /**
     * 验证验证码失败
     */
    void verifyCodeFail(String errMsg);

}
