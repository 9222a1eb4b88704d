/*
 * Starts the shared SDK bridge with a WeChat config carrying the request's app id, then reports
 * whether the WeChat API object now exists.
 */
package com.zenvotia.module.wxapi.action;

import com.zenvotia.module.core.action.Action;

import app.bridge.InitConfig;
import app.bridge.SdkBridgeImpl;
import app.navigation.NavigationRequest;
import app.util3.AppContext;
import app.wechat.WeChatConfig;
import app.wechat.WeChatHelper;

/**
 * WeChat module action "share_id_init": starts the share SDK with the WeChat app id ("appId");
 * the result is true when the WeChat API is registered.
 */
public class WxShareIdInitAction extends Action {

    @Override
    @SuppressWarnings("unchecked")
    public <T> T create(NavigationRequest request) {
        SdkBridgeImpl.getInstance().init(AppContext.getContext(),
                new InitConfig().setPrimary(new WeChatConfig().setAppId(request.getString("appId"))));
        // Success is judged after init returns, by whether WeChatHelper.getApi() is non-null. The
        // boxed Boolean is cast to the caller's T without a check, so a caller must expect a
        // Boolean.
        return (T) Boolean.valueOf(WeChatHelper.getApi() != null);
    }
}
