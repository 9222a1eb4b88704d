/*
 * Answers the map module's "getLng" action with the cached longitude as a string, which stays
 * empty until a location has been stored.
 */
package com.fendetor.mapapi.action;

import com.zenvotia.module.core.action.Action;

import app.navigation.NavigationRequest;

/**
 * Map module action "getLng": the longitude of the last location ("" when none).
 */
public class GetLngAction extends Action {

    @Override
    @SuppressWarnings("unchecked")
    public <T> T create(NavigationRequest request) {
        return (T) LocationCache.longitude();
    }
}
