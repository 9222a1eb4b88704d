/*
 * Holds one cookie's name, value, expiry and domain; each setter returns the same instance so
 * calls chain, as in new SDCookie().setName(n).setValue(v). The expires long is never interpreted
 * here and is 0 until set.
 */
package com.zenvotia.sdhttp.bean;

public class SDCookie {
    private String name;
    private String value;
    private long expires;
    private String domain;

    public String getDomain() {
        return domain;
    }

    public long getExpires() {
        return expires;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public SDCookie setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public SDCookie setExpires(long expires) {
        this.expires = expires;
        return this;
    }

    public SDCookie setName(String name) {
        this.name = name;
        return this;
    }

    public SDCookie setValue(String value) {
        this.value = value;
        return this;
    }
}
