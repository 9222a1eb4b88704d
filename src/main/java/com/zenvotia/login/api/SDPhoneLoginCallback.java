/*
 * Results for phone code login: one success/fail pair for sending the code, and another for
 * verifying it and registering or logging in.
 */
package com.zenvotia.login.api;

import com.zenvotia.login.entity.SDLoginUserInfo;

public interface SDPhoneLoginCallback {

    /**
     * 发送验证码结果
     */
    void sendVerifyCodeSuccess();

    void sendVerifyCodeFail(String errMsg);

    /**
     * 校验验证码，注册登录结果
     */
    void verifyCodeSuccess(SDLoginUserInfo userInfo);

    void verifyCodeFail(String errMsg);
}
