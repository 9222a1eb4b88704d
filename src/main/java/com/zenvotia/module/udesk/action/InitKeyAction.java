/*
 * Udesk module action that stores three account keys in static fields and reports, as a Boolean,
 * whether all three are non-empty.
 */
package com.zenvotia.module.udesk.action;

import android.text.TextUtils;

import com.zenvotia.module.core.action.Action;

import app.navigation.NavigationRequest;

/**
 * Udesk module action "init_key": keeps the customer-service account keys ("domain", "appKey",
 * "appId"). The Udesk chat SDK is not served, so the keys only mark the chat as set up; the result
 * is true when all three are given.
 */
public class InitKeyAction extends Action {

    /**
     * Static and package-visible, so other classes in this package can read the last stored keys;
     * each call overwrites all three, even with null.
     */
    static String domain;
    static String appKey;
    static String appId;

    @Override
    @SuppressWarnings("unchecked")
    public <T> T create(NavigationRequest request) {
        domain = request.getString("domain");
        appKey = request.getString("appKey");
        appId = request.getString("appId");
        // TextUtils.isEmpty treats null and "" alike, so one blank key makes the result false,
        // even though the keys are still stored.
        return (T) Boolean.valueOf(!TextUtils.isEmpty(domain) && !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appId));
    }
}
