/*
 * Models one bridge message as a mutable bean. It has common metadata, sender and id strings, a
 * request part whose payload is typed by P, and a response part whose payload is typed by R.
 * Setters return this, so a body can be built or updated in one chained expression.
 */
package com.zenvotia.jsbirdge.channel.bean;

public class JsBridgeDataBody<P, R> {
    private CommonBean common;
    private String from;
    private String id;
    private ParamsBean<P> params;
    /**
     * Stays unset until a reply is produced. ResponseHandle.doResponse replaces it on each call,
     * so only the latest reply is kept here.
     */
    private ResponseBean<R> response;

    public CommonBean getCommon() {
        return common;
    }

    public String getFrom() {
        return from;
    }

    public String getId() {
        return id;
    }

    public ParamsBean<P> getParams() {
        return params;
    }

    public ResponseBean<R> getResponse() {
        return response;
    }

    public JsBridgeDataBody<P, R> setCommon(CommonBean common) {
        this.common = common;
        return this;
    }

    public JsBridgeDataBody<P, R> setFrom(String from) {
        this.from = from;
        return this;
    }

    public JsBridgeDataBody<P, R> setId(String id) {
        this.id = id;
        return this;
    }

    public JsBridgeDataBody<P, R> setParams(ParamsBean<P> params) {
        this.params = params;
        return this;
    }

    public JsBridgeDataBody<P, R> setResponse(ResponseBean<R> response) {
        this.response = response;
        return this;
    }
}
