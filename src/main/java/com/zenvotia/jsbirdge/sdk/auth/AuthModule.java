/*
 * Registers the six auth methods on the bridge at construction and routes each one to the abstract
 * host callbacks the subclass implements. isLogin answers at once with a map holding "1" or "0".
 * logout hands the host a UserLoginHandle, and the four user-info methods hand it a
 * UserInfoHandle, so those answers arrive only when the host calls the handle.
 */
package com.zenvotia.jsbirdge.sdk.auth;

import com.zenvotia.jsbirdge.channel.JsBridge;
import com.zenvotia.jsbirdge.channel.interfaces.ExcutorCallback;
import com.zenvotia.jsbirdge.channel.interfaces.ResponseHandle;
import com.zenvotia.jsbirdge.sdk.CommonModule;

import java.util.HashMap;
import java.util.Map;

/**
 * auth 模块: isLogin, login, logout, getUserInfo, bindMobile, refreshToken, each handed to the
 * host's callback.
 */
public abstract class AuthModule extends CommonModule implements AuthModuleCallback {

    public AuthModule(JsBridge jsBridge) {
        super(jsBridge);
        registIsLogin();
        registUserInfoMethod("login");
        registLogout();
        registUserInfoMethod("getUserInfo");
        registUserInfoMethod("bindMobile");
        registUserInfoMethod("refreshToken");
    }

    @Override
    public String getModule() {
        return "auth";
    }

    private void registIsLogin() {
        mJsBridge.receiveMessageFromH5(getModule(), "isLogin", new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle responseHandle) throws Exception {
                super.excutorCallback(responseHandle);
                Map<String, Object> data = new HashMap<>();
                // H5 receives the login state as the string "1" or "0", not as a boolean.
                data.put("isLogin", onIsLogin() ? "1" : "0");
                responseHandle.doResponseComplete(data);
            }
        });
    }

    private void registLogout() {
        mJsBridge.receiveMessageFromH5(getModule(), "logout", new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle responseHandle) throws Exception {
                super.excutorCallback(responseHandle);
                // Logout uses the success-or-error handle, not the user-info one.
                onLogout(new UserLoginHandle(responseHandle));
            }
        });
    }

    /**
     * One registration helper serves four methods; the captured method name picks the host
     * callback at call time.
     */
    private void registUserInfoMethod(final String method) {
        mJsBridge.receiveMessageFromH5(getModule(), method, new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle responseHandle) throws Exception {
                super.excutorCallback(responseHandle);
                UserInfoHandle handle = new UserInfoHandle(responseHandle);
                if ("login".equals(method)) {
                    onLogin(handle);
                } else if ("getUserInfo".equals(method)) {
                    onGetUserInfo(handle);
                } else if ("bindMobile".equals(method)) {
                    onBindMobile(handle);
                } else {
                    // Any name other than the three checked above falls through to onRefreshToken,
                    // so a new name registered here without its own branch would reach it.
                    onRefreshToken(handle);
                }
            }
        });
    }
}
