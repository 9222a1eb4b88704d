/*
 * create ignores the request and returns LocationCache.latitude() through an unchecked cast, so
 * the caller must ask for the type the cache returns.
 */
package com.fendetor.mapapi.action;

import com.zenvotia.module.core.action.Action;

import app.navigation.NavigationRequest;

/**
 * Map module action "getLat": the latitude of the last location ("" when none).
 */
public class GetLatAction extends Action {

    @Override
    @SuppressWarnings("unchecked")
    public <T> T create(NavigationRequest request) {
        return (T) LocationCache.latitude();
    }
}
