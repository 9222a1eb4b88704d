/*
 * Callback that receives a flag when the app moves to the background.
 */
package com.zenvotia.jsbirdge.sdk.interfaces;

/**
 * Told when the app goes to the background.
 */
public interface IAppBackgroundInter {
    void appIsBackGround(boolean isBackGround);
}
