/*
 * create ignores the request and returns LocationCache.city() through an unchecked cast, so the
 * caller must ask for the type the cache returns.
 */
package com.fendetor.mapapi.action;

import com.zenvotia.module.core.action.Action;

import app.navigation.NavigationRequest;

/**
 * Map module action "getCity": the city of the last location ("" when unknown).
 */
public class GetCityAction extends Action {

    @Override
    @SuppressWarnings("unchecked")
    public <T> T create(NavigationRequest request) {
        return (T) LocationCache.city();
    }
}
