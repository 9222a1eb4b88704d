/*
 * WeChat module action that returns a new listener for the WeChat entry activity. The activity
 * binds itself, then passes incoming intents to handleIntent. The IWXAPI parses them and calls
 * onResp. An auth answer goes first to AuthAction. If no auth request was waiting and a code came
 * back, the code is routed to "account/wx_bind" or "account/wx_login", chosen by
 * WXEntryActivity.LoginType. A non-auth answer that is not OK shows WeChat's error text in a
 * toast. After any answer, the bound activity is finished.
 */
package com.zenvotia.module.wxapi.action;

import android.content.Intent;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fendetor.aixinchou.wxapi.WXEntryActivity;
import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.module.common.wxapi.WxApiListener;
import com.zenvotia.module.common.wxapi.WxErrorCodes;
import com.zenvotia.module.core.action.Action;

import app.navigation.NavigationRequest;
import app.router2.Router;
import app.util3.AppContext;
import app.wechat.WeChatHelper;

/**
 * WeChat module action "template_impl": the listener the WeChat entry activity hands its intents
 * to. An auth answer goes to the waiting "auth" request; a share answer other than success shows
 * WeChat's error message. An auth answer nobody asked for here (a WeChat login or binding the
 * login SDK started) goes to the account module, as a login or a binding by
 * WXEntryActivity.LoginType. The entry activity closes once the answer is handled.
 */
public class TemplateImplAction extends Action {

    @Override
    @SuppressWarnings("unchecked")
    public <T> T create(NavigationRequest request) {
        // A new listener for each call, so each entry activity binds its own listener.
        return (T) new WxEntryListener();
    }

    static class WxEntryListener extends WxApiListener implements IWXAPIEventHandler {

        /**
         * The activity to finish after an answer; it may still be null if bindActivity was never
         * called.
         */
        private ActivityDelegate activity;

        @Override
        public void bindActivity(ActivityDelegate activity) {
            this.activity = activity;
        }

        @Override
        public boolean handleIntent(Intent intent) {
            // Before the share SDK is started (a WeChat login), a plain API instance reads the answer.
            IWXAPI api = WeChatHelper.getApi() != null ? WeChatHelper.getApi()
                    : WXAPIFactory.createWXAPI(AppContext.getContext(), null);
            // A null intent is reported as not handled; otherwise the result is whatever the API's
            // handleIntent returns.
            return intent != null && api.handleIntent(intent, this);
        }

        @Override
        public boolean handleNewIntent(Intent intent) {
            // New intents go through the same path as the first one.
            return handleIntent(intent);
        }

        /**
         * WeChat's requests to the app are ignored; only answers matter here.
         */
        @Override
        public void onReq(BaseReq req) {
        }

        @Override
        public void onResp(BaseResp resp) {
            if (resp instanceof SendAuth.Resp) {
                // Only a successful answer keeps its code; a cancelled or refused answer becomes
                // null.
                String code = resp.errCode == BaseResp.ErrCode.ERR_OK ? ((SendAuth.Resp) resp).code : null;
                // AuthAction is asked first, so a waiting "auth" request always takes the code. A
                // null code is never forwarded to the account module.
                if (!AuthAction.onAuthResult(code) && code != null) {
                    // A login or binding started by the login SDK: the account module finishes it.
                    Router.getInstance().getRoute(WXEntryActivity.LoginType == WXEntryActivity.LoginEnum.BIND
                            ? "account/wx_bind" : "account/wx_login").putString("code", code).start();
                }
            } else if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                // Only answers that are not auth answers reach here; a failed auth answer shows no
                // toast.
                Toast.makeText(AppContext.getContext(), WxErrorCodes.getErrorMessage(resp.errCode), Toast.LENGTH_LONG).show();
            }
            // Runs for every answer, auth or not, so the transparent entry activity does not stay
            // open.
            if (activity != null && activity.getActivity() != null) {
                activity.getActivity().finish();
            }
        }
    }
}
