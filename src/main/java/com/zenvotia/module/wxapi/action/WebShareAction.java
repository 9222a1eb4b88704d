/*
 * Turns a request into a web-page payload and sends it through the shared SDK bridge as a WeChat
 * share. TextShareAction reuses the static dispatch with its own payload, so the scene rule is
 * defined once here. create always returns null.
 */
package com.zenvotia.module.wxapi.action;

import com.zenvotia.module.core.action.Action;

import app.bridge.SdkBridgeImpl;
import app.navigation.NavigationRequest;
import net.rentarex.WebPagePayload;
import net.rentarex.SharePayload;
import share.WeChatSessionShare;
import share.WeChatTimelineShare;

/**
 * WeChat module action "web_share": shares a web page ("title", "desc", "url", thumbnail URL
 * "thumbUrl") to a chat, or to moments when "scene" is "timeline".
 */
public class WebShareAction extends Action {

    @Override
    public <T> T create(NavigationRequest request) {
        dispatch(request, new WebPagePayload(request.getString("title"), request.getString("desc"))
                .setUrl(request.getString("url")).setThumbUrl(request.getString("thumbUrl")));
        return null;
    }

    /** Sends the payload through the share SDK to the scene the request names (chat by default). */
    static void dispatch(NavigationRequest request, SharePayload payload) {
        // Only the exact, case-sensitive value "timeline" selects moments; null, empty or any
        // other value, e.g. "Timeline", falls to the chat share. Putting the constant first keeps
        // a null scene from throwing.
        if ("timeline".equals(request.getString("scene"))) {
            SdkBridgeImpl.getInstance().dispatch(new WeChatTimelineShare(payload));
        } else {
            SdkBridgeImpl.getInstance().dispatch(new WeChatSessionShare(payload));
        }
    }
}
