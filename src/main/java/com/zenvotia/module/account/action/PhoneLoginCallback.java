/*
 * One instance per request maps the SDK's four outcomes onto a single ResultCallback, so the
 * caller tells them apart by type: Boolean for a code request, SDLoginUserInfo for success, and
 * null for a refused login or binding.
 */
package com.zenvotia.module.account.action;

import com.zenvotia.login.api.SDPhoneLoginCallback;
import com.zenvotia.login.entity.SDLoginUserInfo;

import app.navigation.NavigationRequest;
import app.navigation.ResultCallback;

/**
 * Hands the login SDK's answer for one request to the request's callback: true / false for a sent
 * code, the user for a login or binding, null when it was refused.
 */
class PhoneLoginCallback implements SDPhoneLoginCallback {

    private final ResultCallback callback;

    PhoneLoginCallback(NavigationRequest request) {
        // Taken once at construction; for a request without a callback, every method below does
        // nothing.
        this.callback = request.getCallback();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void sendVerifyCodeSuccess() {
        if (callback != null) {
            callback.onResult(Boolean.TRUE);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void sendVerifyCodeFail(String errMsg) {
        if (callback != null) {
            // The error message is dropped; callers only learn that sending failed.
            callback.onResult(Boolean.FALSE);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void verifyCodeSuccess(SDLoginUserInfo userInfo) {
        if (callback != null) {
            callback.onResult(userInfo);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void verifyCodeFail(String errMsg) {
        if (callback != null) {
            // errMsg is dropped here too; null is the only failure signal for login and binding.
            callback.onResult(null);
        }
    }
}
