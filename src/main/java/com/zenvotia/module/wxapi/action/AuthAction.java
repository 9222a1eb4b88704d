/*
 * WeChat module action that starts a WeChat auth request and parks the request's callback in a
 * static field. TemplateImplAction's listener later passes WeChat's answer to onAuthResult, which
 * takes the parked callback exactly once. When WeChat is missing, the callback gets null at once
 * and nothing is parked. Only one request can wait at a time.
 */
package com.zenvotia.module.wxapi.action;

import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zenvotia.module.core.action.Action;

import app.navigation.NavigationRequest;
import app.navigation.ResultCallback;
import app.util3.AppContext;
import app.wechat.WeChatHelper;

/**
 * WeChat module action "auth": asks WeChat for an auth code (scope snsapi_userinfo, state
 * "state"); the callback gets the code when WeChat answers through the entry activity, null when
 * it was refused or WeChat is not installed.
 */
public class AuthAction extends Action {

    /** The callback of the auth request waiting for WeChat's answer. */
    private static ResultCallback pending;

    @Override
    public <T> T create(NavigationRequest request) {
        // Without WeChat installed, the user sees a toast and the callback gets null straight
        // away, so the caller is never left waiting.
        if (!WeChatHelper.isWxInstalled()) {
            Toast.makeText(AppContext.getContext(), "未安装微信", Toast.LENGTH_LONG).show();
            deliver(request.getCallback(), null);
            return null;
        }
        // Parked before sending. A second auth before the first answer replaces the earlier
        // callback, which then gets nothing.
        pending = request.getCallback();
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = request.getString("state");
        WeChatHelper.getApi().sendReq(req);
        return null;
    }

    /** Hands WeChat's auth answer (the code, or null) to the waiting request; false when none waits. */
    static boolean onAuthResult(String code) {
        ResultCallback callback = pending;
        // Cleared before delivery, so the same callback can never get two answers.
        pending = null;
        deliver(callback, code);
        // False tells the entry listener that nobody here asked, so it can send the code to the
        // account module instead.
        return callback != null;
    }

    @SuppressWarnings("unchecked")
    private static void deliver(ResultCallback callback, String code) {
        // A request without a callback is allowed; the answer is then dropped.
        if (callback != null) {
            callback.onResult(code);
        }
    }
}
