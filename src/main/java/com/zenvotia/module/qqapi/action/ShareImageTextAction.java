/*
 * QQ module action that shares a link card from the current activity through ShareLauncher and
 * returns null.
 */
package com.zenvotia.module.qqapi.action;

import com.zenvotia.module.core.action.Action;

import app.activity.ActivityRegistry;
import app.navigation.NavigationRequest;
import app.share.ShareLauncher;

/**
 * QQ module action "share_img_text": shares an image-and-text link ("title", "desc", "url",
 * image "thumbUrl") to QQ from the current activity.
 */
public class ShareImageTextAction extends Action {

    @Override
    public <T> T create(NavigationRequest request) {
        // The thumbnail comes first, then title, description and link. Missing keys are passed on
        // as null.
        ShareLauncher.shareLink(ActivityRegistry.getInstance().getCurrentActivity(), request.getString("thumbUrl"),
                request.getString("title"), request.getString("desc"), request.getString("url"));
        return null;
    }
}
