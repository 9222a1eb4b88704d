/*
 * Base handler for one incoming bridge method; the default body does nothing and sends no
 * response.
 */
package com.zenvotia.jsbirdge.channel.interfaces;

/**
 * Runs one H5 → native call. Overriders call super first; the handle answers H5.
 */
public abstract class ExcutorCallback {

    public void excutorCallback(ResponseHandle handle) throws Exception {
    }
}
