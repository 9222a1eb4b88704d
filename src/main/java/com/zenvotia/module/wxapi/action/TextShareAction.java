package com.zenvotia.module.wxapi.action;

import com.zenvotia.module.core.action.Action;

import app.navigation.NavigationRequest;
import net.rentarex.ChannelRequest;

/**
 * WeChat module action "text_share": shares the text "text" to a chat or to moments ("scene"
 * "timeline").
 */
public class TextShareAction extends Action {

    @Override
    public <T> T create(NavigationRequest request) {
        WebShareAction.dispatch(request, new ChannelRequest().setChannelName(request.getString("text")));
        return null;
    }
}
