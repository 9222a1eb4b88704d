/*
 * Base for bridge modules: it keeps the bridge it was constructed with, and each subclass must
 * name its module.
 */
package com.zenvotia.jsbirdge.sdk;

import com.zenvotia.jsbirdge.channel.JsBridge;

public abstract class CommonModule<T extends JsBridge> {

    protected T mJsBridge;

    public CommonModule(T jsBridge) {
        this.mJsBridge = jsBridge;
    }

    public abstract String getModule();
}
