/*
 * Push module action that returns the dispatcher's shared payload Observable.
 */
package com.zenvotia.module.gtpush.action;

import com.zenvotia.module.core.action.Action;
import com.zenvotia.module.gtpush.PushMessageDispatcher;

import app.navigation.NavigationRequest;

/**
 * Push module action "getPushObservable": an Observable of the pass-through payloads as they arrive.
 */
public class PushObservableAction extends Action {

    @Override
    @SuppressWarnings("unchecked")
    public <T> T create(NavigationRequest request) {
        // Every call returns the same subject, and subscribers get only payloads that arrive after
        // they subscribe.
        return (T) PushMessageDispatcher.getInstance().getObservable();
    }
}
