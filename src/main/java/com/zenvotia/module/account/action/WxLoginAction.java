/*
 * Account action that passes a WeChat auth code to the login SDK's login call. TemplateImplAction
 * routes unclaimed auth codes here as "account/wx_login". The outcome goes to the SDK's WeChat
 * callback, and this action returns null.
 */
package com.zenvotia.module.account.action;

import com.zenvotia.login.utils.SDLoginWXUtils;
import com.zenvotia.module.core.action.Action;

import app.navigation.NavigationRequest;

/**
 * Account module action "wx_login": the code WeChat answered an auth request with ("code") logs
 * in through the login SDK, whose WeChat callback (set by whoever started the login) gets the
 * result.
 */
public class WxLoginAction extends Action {

    /** Third type of a WeChat account ("1", the login type WxLoginPresenter records). */
    static final String WX_THIRD_TYPE = "1";

    @Override
    public <T> T create(NavigationRequest request) {
        String thirdType = request.getString("third_type");
        // "third_type" overrides the default WeChat type only when present; an absent "code" is
        // handed on as null.
        SDLoginWXUtils.getInstance().loginWithWx(request.getString("code"), thirdType != null ? thirdType : WX_THIRD_TYPE);
        return null;
    }
}
