/*
 * Single-method callback that notifies an implementer of a change, passing no arguments.
 */
package com.zenvotia.lanvotix.listener;

public interface LanvoTixCookieValueChangeListener {
    void onLanvoTixCookieValueChangeListener();
}
