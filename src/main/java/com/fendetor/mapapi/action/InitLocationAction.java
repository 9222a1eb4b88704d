/*
 * Re-reads the shared location cache with the application context and answers whether a latitude
 * is now known.
 */
package com.fendetor.mapapi.action;

import com.zenvotia.module.core.action.Action;

import app.navigation.NavigationRequest;
import app.util3.AppContext;

/**
 * Map module action "initLocation": reads the device location again (needs location permission) and tells whether one is known.
 */
public class InitLocationAction extends Action {

    @Override
    @SuppressWarnings("unchecked")
    public <T> T create(NavigationRequest request) {
        LocationCache.refresh(AppContext.getContext());
        // Only last-known locations count here, because the single updates that refresh requests
        // arrive later on the main looper.
        return (T) Boolean.valueOf(!LocationCache.latitude().isEmpty());
    }
}
