/*
 * Callback that receives a flag when the app comes to the foreground.
 */
package com.zenvotia.jsbirdge.sdk.interfaces;

/**
 * Told when the app comes to the foreground.
 */
public interface IAppFrontInter {
    void appIsFront(boolean isFront);
}
