/*
 * Identity fields that appendUserAgent serializes to JSON and appends to the WebView user agent.
 */
package com.fendetor.aixinchou.web.model;

public class UserAgentAll {
    public String type;
    public String platform;
    public String appName;
    public String deviceId;
    public String channel;
    public String version;
}
