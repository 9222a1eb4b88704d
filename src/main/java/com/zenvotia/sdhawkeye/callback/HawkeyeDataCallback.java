/*
 * A generic single-method callback; T is the type of the value it delivers.
 */
package com.zenvotia.sdhawkeye.callback;

/**
 * Receives the value of an experiment key, null when no experiment carries it.
 */
public interface HawkeyeDataCallback<T> {
    void hawkeyeDataCallback(T data);
}
