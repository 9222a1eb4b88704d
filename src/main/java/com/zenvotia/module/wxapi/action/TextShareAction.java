/*
 * Builds a text payload from the request's "text" and hands it to WebShareAction.dispatch, which
 * picks chat or moments from "scene"; create always returns null.
 */
package com.zenvotia.module.wxapi.action;

import com.zenvotia.module.core.action.Action;

import app.navigation.NavigationRequest;
import net.rentarex.TextPayload;

/**
 * WeChat module action "text_share": shares the text "text" to a chat or to moments ("scene"
 * "timeline").
 */
public class TextShareAction extends Action {

    @Override
    public <T> T create(NavigationRequest request) {
        WebShareAction.dispatch(request, new TextPayload().setText(request.getString("text")));
        return null;
    }
}
