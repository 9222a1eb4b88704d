package com.zenvotia.jsbirdge.sdk.router;

/**
 * Lets the host take over navigateBack.
 */
public interface RouterInterceptor {

    /**
     * @param delta number of pages to go back
     * @return true when the host handled it
     */
    boolean onNavigateBackInterceptor(int delta);
}
