/*
 * Implemented by a bridge that accepts extra handlers as plugins.
 */
package com.zenvotia.jsbirdge.sdk.interfaces;

/**
 * A bridge that takes plugins.
 */
public interface IRegistPlugin {
    void registPlugin(IPlugin plugin);
}
