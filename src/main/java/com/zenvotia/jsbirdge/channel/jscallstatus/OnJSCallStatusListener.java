/*
 * Listener told at the start, success and failure of a bridge call, with the page URL and the
 * message JSON.
 */
package com.zenvotia.jsbirdge.channel.jscallstatus;

/**
 * Observes bridge calls: start, success and failure, each with the page URL and the message.
 */
public interface OnJSCallStatusListener {
    void OnJSCallStart(String url, String json);

    void OnJSCallSuccess(String url, String json);

    void OnJSCallFailure(String url, String json);
}
