/*
 * Runs a phone binding without the login screen. It builds a new SDLoginUtils on the current
 * Activity, attaches a PhoneLoginCallback tied to the request, and calls verifyBind with the
 * request's mobile and code plus the constants shared with MobileLoginAction.
 */
package com.zenvotia.module.account.action;

import com.zenvotia.login.utils.SDLoginUtils;
import com.zenvotia.module.core.action.Action;

import app.activity.ActivityRegistry;
import app.navigation.NavigationRequest;

/**
 * Account module action "mobile_bind": binds "mobile" (SMS code "code") to the logged-in account;
 * the callback gets the updated user (null when refused).
 */
public class MobileBindAction extends Action {

    @Override
    public <T> T create(NavigationRequest request) {
        SDLoginUtils loginUtils = new SDLoginUtils(ActivityRegistry.getInstance().getCurrentActivity());
        loginUtils.setPhoneLoginCallBack(new PhoneLoginCallback(request));
        loginUtils.verifyBind(request.getString("mobile"), MobileLoginAction.LOGIN_KEY, MobileLoginAction.THIRD_TYPE,
                MobileLoginAction.BIZ_TYPE, MobileLoginAction.PLATFORM, request.getString("code"));
        // Returns null at once; the answer arrives later, and only through the request's callback.
        return null;
    }
}
