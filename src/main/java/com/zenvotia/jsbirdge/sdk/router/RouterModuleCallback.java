package com.zenvotia.jsbirdge.sdk.router;

import com.zenvotia.jsbirdge.channel.exception.MethodNotImplementationException;
import com.zenvotia.jsbirdge.sdk.router.sdrouter.SdRouter;

/**
 * Host side of the "router" module.
 */
public interface RouterModuleCallback {

    /**
     * @return true when the host opened the page
     */
    boolean onOpenPage(SdRouter sdRouter) throws MethodNotImplementationException;

    /**
     * @return true when the host switched to the tab
     */
    boolean onSwitchTab(String name) throws MethodNotImplementationException;
}
