/*
 * WeChat module action that builds a mini-program payload from the request and sends it as a
 * WeChat session share through SdkBridgeImpl.
 */
package com.zenvotia.module.wxapi.action;

import com.zenvotia.module.core.action.Action;

import app.bridge.SdkBridgeImpl;
import app.navigation.NavigationRequest;
import net.rentarex.MiniProgramPayload;
import share.WeChatSessionShare;

/**
 * WeChat module action "applet_share": shares a mini program ("appletId", "path", "title",
 * "desc", "thumbUrl", fallback page "lowCompatibleUrl", "miniprogramType" release / debug /
 * preview) to a chat, the same way the Flutter share channel does.
 */
public class AppletShareAction extends Action {

    @Override
    public <T> T create(NavigationRequest request) {
        String type = request.getString("miniprogramType");
        // Maps the type name to the version code: "debug" gives 1, "preview" gives 2, and anything
        // else, including null or "release", gives 0.
        int version = "debug".equals(type) ? 1 : "preview".equals(type) ? 2 : 0;
        // Every field is taken from the request as is, so missing keys reach the payload as null.
        // "lowCompatibleUrl" becomes the fallback webpage URL.
        SdkBridgeImpl.getInstance().dispatch(new WeChatSessionShare(
                new MiniProgramPayload(request.getString("title"), request.getString("desc"))
                        .setThumbUrl(request.getString("thumbUrl"))
                        .setUserName(request.getString("appletId"))
                        .setPath(request.getString("path"))
                        .setWebpageUrl(request.getString("lowCompatibleUrl"))
                        .setMiniProgramType(version)));
        return null;
    }
}
