/*
 * Callback that receives the whole bridge message body, typed with map params and map data, when
 * H5 replies.
 */
package com.zenvotia.jsbirdge.channel.interfaces;

import com.zenvotia.jsbirdge.channel.bean.JsBridgeDataBody;

import java.util.Map;

/**
 * Receives H5's answer to a message native sent it.
 */
public interface ExcutorByH5Callback {
    void excutorByH5Callback(JsBridgeDataBody<Map<String, Object>, Map<String, Object>> jsBridgeDataBody);
}
