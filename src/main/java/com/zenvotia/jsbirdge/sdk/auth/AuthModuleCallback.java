/*
 * Host callbacks that AuthModule calls for each auth method; any of them may throw
 * MethodNotImplementationException. Only onIsLogin answers directly, and the others answer through
 * the handle they receive.
 */
package com.zenvotia.jsbirdge.sdk.auth;

import com.zenvotia.jsbirdge.channel.exception.MethodNotImplementationException;

/**
 * Host side of the "auth" module: login state, login, logout, user info, phone binding and token
 * refresh. The handles answer H5.
 */
public interface AuthModuleCallback {

    boolean onIsLogin() throws MethodNotImplementationException;

    void onLogin(UserInfoHandle userInfoHandle) throws MethodNotImplementationException;

    void onLogout(UserLoginHandle userLoginHandle) throws MethodNotImplementationException;

    void onGetUserInfo(UserInfoHandle userInfoHandle) throws MethodNotImplementationException;

    void onBindMobile(UserInfoHandle userInfoHandle) throws MethodNotImplementationException;

    void onRefreshToken(UserInfoHandle userInfoHandle) throws MethodNotImplementationException;
}
