/*
 * Udesk module action that opens a web page in place of a chat SDK: the given "url", or else a
 * fixed service page, in the current activity.
 */
package com.zenvotia.module.udesk.action;

import android.app.Activity;

import com.zenvotia.module.core.action.Action;

import app.activity.ActivityRegistry;
import app.helper.ServiceHelper;
import app.navigation.NavigationRequest;

/**
 * Udesk module action "entry_chat": opens the customer-service chat. The Udesk chat SDK is not
 * served, so the app's own online service page opens in its web screen instead (the page the
 * consultation entry and the check screen open); "url" replaces it when given.
 */
public class EntryChatAction extends Action {

    /**
     * Default page opened when the request has no "url".
     */
    static final String SERVICE_URL = "https://cs.example/cs/client?channel=other";

    @Override
    public <T> T create(NavigationRequest request) {
        String url = request.getString("url");
        Activity activity = ActivityRegistry.getInstance().getCurrentActivity();
        // Only a null url falls back; an empty string is passed on as it is.
        ServiceHelper.openWeb(activity, url != null ? url : SERVICE_URL);
        return null;
    }
}
