/*
 * Results for the password flow in three success/fail pairs: sending a code, changing the
 * password, and password login, whose success carries the user info.
 */
package com.zenvotia.login.api;

import com.zenvotia.login.entity.SDLoginUserInfo;

public interface SDPhoneLoginPwdCallback {

    /**
     * 发送验证码结果
     */
    void sendVerifyCodeSuccess();

    void sendVerifyCodeFail(String errMsg);

    /**
     * 修改密码结果
     */
    void changePwdSuccess();

    void changePwdFail(String errMsg);

    /**
     * 密码登录结果
     */
    void loginWithPwdSuccess(SDLoginUserInfo userInfo);

    void loginWithPwdFail(String errMsg);
}
