/*
 * A single-method callback whose implementer returns the current token when asked.
 */
package com.zenvotia.sdhawkeye.callback;

/**
 * Supplies the login token sent with the experiment query.
 */
public interface HawKeyeCallback {
    String getToken();
}
