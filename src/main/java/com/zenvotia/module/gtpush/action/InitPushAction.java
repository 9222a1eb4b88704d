/*
 * Push module action that initializes the Getui PushManager with the application context and
 * returns null.
 */
package com.zenvotia.module.gtpush.action;

import com.igexin.sdk.PushManager;
import com.zenvotia.module.core.action.Action;

import app.navigation.NavigationRequest;
import app.util3.AppContext;

/**
 * Push module action "initPush": starts the Getui SDK, which then delivers the client id and the
 * pass-through messages to GtReciveMessageService.
 */
public class InitPushAction extends Action {

    @Override
    public <T> T create(NavigationRequest request) {
        // Only starts the SDK. The client id and messages arrive later through the SDK's own
        // callbacks, not through this call.
        PushManager.getInstance().initialize(AppContext.getContext());
        return null;
    }
}
