/*
 * WeChat module action that builds an image payload from either a local path or a URL, and hands
 * it with the request to WebShareAction.dispatch.
 */
package com.zenvotia.module.wxapi.action;

import android.text.TextUtils;

import com.zenvotia.module.core.action.Action;

import app.navigation.NavigationRequest;
import net.rentarex.ImagePayload;

/**
 * WeChat module action "picture_share": shares a picture, a local file ("picPath") or else an
 * image URL ("picUrl"), to a chat or to moments ("scene" "timeline").
 */
public class PictureShareAction extends Action {

    @Override
    public <T> T create(NavigationRequest request) {
        String picPath = request.getString("picPath");
        // A non-empty picPath wins; otherwise picUrl is used, and it may itself be null. The
        // request is passed on, so dispatch can read any other keys from it.
        WebShareAction.dispatch(request, !TextUtils.isEmpty(picPath)
                ? new ImagePayload().setImagePath(picPath)
                : new ImagePayload().setImageUrl(request.getString("picUrl")));
        return null;
    }
}
