/*
 * Host callback for the system module, giving the step count as a string or throwing when the host
 * does not provide it.
 */
package com.zenvotia.jsbirdge.sdk.system;

import com.zenvotia.jsbirdge.channel.exception.MethodNotImplementationException;

/**
 * Host side of the "system" module.
 */
public interface SystemModuleCallbakc {
    String onGetStepCount() throws MethodNotImplementationException;
}
