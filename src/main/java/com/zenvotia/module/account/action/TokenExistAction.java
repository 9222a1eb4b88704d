/*
 * Account action that reports whether SDLoginUserManager counts a user as logged in, as a Boolean.
 */
package com.zenvotia.module.account.action;

import com.zenvotia.login.utils.SDLoginUserManager;
import com.zenvotia.module.core.action.Action;

import app.navigation.NavigationRequest;

/**
 * Account module action "is_token_exist": whether a login token is stored (Boolean).
 */
public class TokenExistAction extends Action {

    @Override
    @SuppressWarnings("unchecked")
    public <T> T create(NavigationRequest request) {
        // The Boolean is boxed for the generic return, so callers must take T as Boolean or
        // Object.
        return (T) Boolean.valueOf(SDLoginUserManager.getInstance().isLogin());
    }
}
