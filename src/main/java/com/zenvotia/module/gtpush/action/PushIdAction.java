/*
 * Push module action that returns the Getui client id for the application context, cast to the
 * caller's type.
 */
package com.zenvotia.module.gtpush.action;

import com.igexin.sdk.PushManager;
import com.zenvotia.module.core.action.Action;

import app.navigation.NavigationRequest;
import app.util3.AppContext;

/**
 * Push module action "getPushId": the client id Getui gave this device (null before it is known).
 */
public class PushIdAction extends Action {

    @Override
    @SuppressWarnings("unchecked")
    public <T> T create(NavigationRequest request) {
        // This can be null when the SDK has not yet registered the device, so callers must check
        // for it.
        return (T) PushManager.getInstance().getClientid(AppContext.getContext());
    }
}
