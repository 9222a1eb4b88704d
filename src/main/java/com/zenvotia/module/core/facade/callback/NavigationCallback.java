/*
 * Callbacks reporting a navigation's outcome for its postcard: the route was found, the route was
 * lost, the navigation arrived, or it was interrupted.
 */
package com.zenvotia.module.core.facade.callback;

import com.zenvotia.module.core.facade.Postcard;

public interface NavigationCallback {

    void onFound(Postcard postcard);

    void onLost(Postcard postcard);

    void onArrival(Postcard postcard);

    void onInterrupt(Postcard postcard);
}
