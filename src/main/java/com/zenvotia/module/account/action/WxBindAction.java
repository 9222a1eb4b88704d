/*
 * Account action that passes the WeChat auth code to the login SDK's bind call. The result reaches
 * whichever WeChat callback the login SDK holds, not this request.
 */
package com.zenvotia.module.account.action;

import com.zenvotia.login.utils.SDLoginWXUtils;
import com.zenvotia.module.core.action.Action;

import app.navigation.NavigationRequest;

/**
 * Account module action "wx_bind": binds the WeChat account of the answered code ("code") to the
 * logged-in account; the login SDK's WeChat callback gets the result.
 */
public class WxBindAction extends Action {

    @Override
    public <T> T create(NavigationRequest request) {
        String thirdType = request.getString("third_type");
        // A missing "third_type" falls back to WxLoginAction.WX_THIRD_TYPE, so binding and login
        // report the same type. A missing "code" is passed on as null.
        SDLoginWXUtils.getInstance().bindWithWx(request.getString("code"), thirdType != null ? thirdType : WxLoginAction.WX_THIRD_TYPE);
        return null;
    }
}
