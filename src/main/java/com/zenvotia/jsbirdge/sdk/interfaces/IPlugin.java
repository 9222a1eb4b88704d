/*
 * An extra bridge handler supplied by a host: the module and method names to register under, and
 * the code that answers the call.
 */
package com.zenvotia.jsbirdge.sdk.interfaces;

import com.zenvotia.jsbirdge.channel.interfaces.ResponseHandle;

/**
 * An extra bridge method (module + method) that a host registers on the bridge.
 */
public interface IPlugin {
    String onModule();

    String onMethod();

    void onHandle(ResponseHandle handle) throws Exception;
}
