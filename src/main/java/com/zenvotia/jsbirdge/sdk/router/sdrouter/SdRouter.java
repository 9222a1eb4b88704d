/*
 * Splits a Uri into scheme, host and path and builds two lookup keys from them. It keeps the Uri
 * itself so query parameters can be read later.
 */
package com.zenvotia.jsbirdge.sdk.router.sdrouter;

import android.net.Uri;

public class SdRouter {
    private String scheme;
    private String host;
    private String path;
    private String primary;
    private String routerPath;
    private Uri mUri;

    private SdRouter(Uri uri) {
        this.mUri = uri;
    }

    public static SdRouter parser(Uri uri) {
        SdRouter x = new SdRouter(uri);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String path = uri.getPath();
        x.setScheme(scheme);
        x.setHost(host);
        x.setPath(path);
        x.setPrimary(scheme + "://" + host + path);
        x.setRouterPath("/" + host + path);

        return x;
    }

    public String getHost() {
        return host;
    }

    /**
     * Returns the decoded query value, or null when the key is absent or no Uri is held.
     */
    public Object getParam(String key) {
        if (mUri != null)
            return mUri.getQueryParameter(key);
        return null;
    }

    public String getParam(String key, String defValue) {
        if (mUri != null) {
            String v = mUri.getQueryParameter(key);
            return v == null ? defValue : v;
        }
        return defValue;
    }

    public String getPath() {
        return path;
    }

    public String getPrimary() {
        return primary;
    }

    public String getRouterPath() {
        return routerPath;
    }

    public String getScheme() {
        return scheme;
    }

    public String getUri() {
        if (mUri != null)
            return mUri.toString();
        return "";
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public void setRouterPath(String routerPath) {
        this.routerPath = routerPath;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /**
     * Only getParam and getUri see the new Uri; the parsed scheme, host, path and both keys keep
     * their old values.
     */
    public void setUri(Uri uri) {
        this.mUri = uri;
    }
}
