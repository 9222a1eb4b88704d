/*
 * Holds the sender and version strings of a bridge message. Each setter returns the same instance,
 * so calls can be chained.
 */
package com.zenvotia.jsbirdge.channel.bean;

public class CommonBean {
    private String sender;
    private String version;

    public String getSender() {
        return sender;
    }

    public String getVersion() {
        return version;
    }

    public CommonBean setSender(String sender) {
        this.sender = sender;
        return this;
    }

    public CommonBean setVersion(String version) {
        this.version = version;
        return this;
    }
}
