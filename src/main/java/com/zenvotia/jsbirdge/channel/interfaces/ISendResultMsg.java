/*
 * Sends a response body back to H5, together with message text that describes a parameters error.
 */
package com.zenvotia.jsbirdge.channel.interfaces;

import com.zenvotia.jsbirdge.channel.bean.JsBridgeDataBody;

import java.util.Map;

/**
 * Sends a handler's response back to H5; errMsg explains a params error.
 */
public interface ISendResultMsg {
    void sendResultMsg(JsBridgeDataBody<Map<String, Object>, Map<String, Object>> jsBridgeDataBody, String errMsg);
}
