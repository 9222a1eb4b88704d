/*
 * Carries the request part of a bridge message: the module and method names that pick a handler,
 * plus a payload of type P. Setters return this for chaining.
 */
package com.zenvotia.jsbirdge.channel.bean;

public class ParamsBean<P> {
    private P data;
    private String method;
    private String module;

    public P getData() {
        return data;
    }

    public String getMethod() {
        return method;
    }

    public String getModule() {
        return module;
    }

    public ParamsBean<P> setData(P data) {
        this.data = data;
        return this;
    }

    public ParamsBean<P> setMethod(String method) {
        this.method = method;
        return this;
    }

    public ParamsBean<P> setModule(String module) {
        this.module = module;
        return this;
    }
}
