/*
 * Account action that asks the login SDK to send an SMS verification code to the given mobile
 * number. It returns nothing directly; the outcome reaches the request only through its
 * PhoneLoginCallback.
 */
package com.zenvotia.module.account.action;

import com.zenvotia.login.utils.SDLoginUtils;
import com.zenvotia.module.core.action.Action;

import app.activity.ActivityRegistry;
import app.navigation.NavigationRequest;

/**
 * Account module action "verify_code_send": sends an SMS code to "mobile" (code key "key", else
 * the app's login key); the callback gets true once it is sent, false when refused.
 */
public class VerifyCodeSendAction extends Action {

    @Override
    public <T> T create(NavigationRequest request) {
        // A new SDLoginUtils is built for each request and bound to whichever activity is current
        // at that moment.
        SDLoginUtils loginUtils = new SDLoginUtils(ActivityRegistry.getInstance().getCurrentActivity());
        // The callback is attached before sending, so a quick answer from the SDK still finds the
        // request.
        loginUtils.setPhoneLoginCallBack(new PhoneLoginCallback(request));
        String key = request.getString("key");
        // A missing "key" falls back to MobileLoginAction.LOGIN_KEY, so sending a code and logging
        // in share one key unless the caller overrides it.
        loginUtils.sendVerifyCode(request.getString("mobile"), key != null ? key : MobileLoginAction.LOGIN_KEY);
        return null;
    }
}
