/*
 * Builder and carrier for one navigation. Callers fill extras, flags and the green-channel mark,
 * then call navigation, which hands the whole Postcard to Router.navigateTo. The router fills in
 * the route, and possibly the provider, during that call. Until then getDestination and getType
 * answer null, so anything that reads them before navigation must allow for null.
 */
package com.zenvotia.module.core.facade;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.zenvotia.module.base.model.RouteMeta;
import com.zenvotia.module.core.facade.template.IProvider;

import app.router2.Router;
import types.RouteType;

/**
 * One navigation: the path and group asked for, the extras and flags to send, and (once the
 * router has found the route) its target.
 */
public final class Postcard {

    private final String path;
    private final String group;
    private final Bundle extras;
    /**
     * 0 means no extra intent flags.
     */
    private int flags = 0;
    /**
     * Set only through greenChannel(), and never cleared once set.
     */
    private boolean greenChannel;
    /**
     * Set by the router once the path is resolved; the destination and type are both derived from
     * it.
     */
    private RouteMeta route;
    /**
     * Provider instance the router attaches for provider routes; otherwise it stays null.
     */
    private IProvider provider;

    public Postcard(String path, String group) {
        this.path = path;
        this.group = group;
        // Each Postcard owns a fresh Bundle. getExtras returns that same Bundle, so writing to it
        // changes what the navigation carries.
        this.extras = new Bundle();
    }

    public String getPath() {
        return path;
    }

    public String getGroup() {
        return group;
    }

    public Bundle getExtras() {
        return extras;
    }

    public int getFlags() {
        return flags;
    }

    public boolean isGreenChannel() {
        return greenChannel;
    }

    /**
     * The table entry found for the path; null until the router has looked it up.
     */
    public RouteMeta getRoute() {
        return route;
    }

    public void setRoute(RouteMeta route) {
        this.route = route;
    }

    public Class<?> getDestination() {
        // Null-safe: answers null until a route has been set.
        return route == null ? null : route.getDestination();
    }

    public RouteType getType() {
        return route == null ? null : route.getType();
    }

    public IProvider getProvider() {
        return provider;
    }

    public void setProvider(IProvider provider) {
        this.provider = provider;
    }

    /**
     * The with* methods return this for chaining. Reusing a key overwrites the earlier value,
     * whatever its type.
     */
    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Postcard withParcelable(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    /**
     * Replaces the intent flags (Intent.FLAG_ACTIVITY_*).
     */
    public Postcard withFlags(int flags) {
        // Overwrites rather than ORs: withFlags(A).withFlags(B) leaves only B, so callers must
        // combine flags themselves.
        this.flags = flags;
        return this;
    }

    /**
     * Skips the interceptors for this navigation.
     */
    public Postcard greenChannel() {
        // There is no way to unset this, so a Postcard reused after this call keeps skipping
        // interceptors.
        this.greenChannel = true;
        return this;
    }

    /**
     * Starts the target from the application context (as a new task).
     */
    public Object navigation() {
        // Null context and -1 mean no result is expected back.
        return navigation(null, -1);
    }

    /**
     * Starts the target from the given context (an Activity keeps it in the same task).
     */
    public Object navigation(Context context) {
        return navigation(context, -1);
    }

    /**
     * Starts the target from the given context; with an Activity and requestCode >= 0 the result
     * comes back to that activity's onActivityResult.
     */
    public Object navigation(Context context, int requestCode) {
        // Every navigation overload ends here. The router gets this Postcard itself, so it can set
        // the route and provider on it, and the last argument is always null from this class.
        return Router.getInstance().navigateTo(context, this, requestCode, null);
    }

    @Override
    public String toString() {
        // Reads the destination through getDestination, so an unresolved Postcard prints
        // destination=null instead of throwing.
        return "Postcard{path='" + path + "', group='" + group + "', extras=" + extras
                + ", flags=" + flags + ", destination=" + getDestination() + "}";
    }
}
