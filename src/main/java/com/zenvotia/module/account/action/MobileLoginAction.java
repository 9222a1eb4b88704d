/*
 * Runs an SMS-code login without the login screen by calling verifyLogin on a new SDLoginUtils
 * bound to the current Activity.
 */
package com.zenvotia.module.account.action;

import com.zenvotia.login.utils.SDLoginUtils;
import com.zenvotia.module.core.action.Action;

import app.activity.ActivityRegistry;
import app.navigation.NavigationRequest;
import app.util.AppUtils;

/**
 * Account module action "mobile_login": logs in (or registers) "mobile" with the SMS code
 * "code", with the same parameters as the login screen; the SDK stores the user, and the callback
 * gets it (null when refused).
 */
public class MobileLoginAction extends Action {

    /** Code key, third type, business and platform the login screen sends (MobileLoginPresenter). */
    static final String LOGIN_KEY = "REG-CFANPBDE";
    static final String THIRD_TYPE = "3";
    static final String BIZ_TYPE = "SDCF";
    static final String PLATFORM = "3";

    @Override
    public <T> T create(NavigationRequest request) {
        // Built on whichever Activity is current when the action runs; PhoneLoginCallback forwards
        // the outcome to the request's callback.
        SDLoginUtils loginUtils = new SDLoginUtils(ActivityRegistry.getInstance().getCurrentActivity());
        loginUtils.setPhoneLoginCallBack(new PhoneLoginCallback(request));
        // Unlike the bind call, login also sends the app tag from AppUtils.
        loginUtils.verifyLogin(request.getString("mobile"), LOGIN_KEY, THIRD_TYPE, BIZ_TYPE, PLATFORM,
                AppUtils.getAppTag(), request.getString("code"));
        // This null is not the result; the user arrives later through the callback.
        return null;
    }
}
