/*
 * Account action that hands the caller the token held by SDLoginUserManager, cast to whatever type
 * the caller expects.
 */
package com.zenvotia.module.account.action;

import com.zenvotia.login.utils.SDLoginUserManager;
import com.zenvotia.module.core.action.Action;

import app.navigation.NavigationRequest;

/**
 * Account module action "token": the stored login token (null when logged out).
 */
public class TokenAction extends Action {

    @Override
    @SuppressWarnings("unchecked")
    public <T> T create(NavigationRequest request) {
        // The cast is unchecked, so a caller that expects an incompatible type gets a
        // ClassCastException at its own assignment rather than here.
        return (T) SDLoginUserManager.getInstance().getToken();
    }
}
