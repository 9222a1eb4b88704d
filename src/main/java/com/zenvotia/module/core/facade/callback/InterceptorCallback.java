/*
 * Callback for an interception pass: continue with the postcard, or interrupt with the reason as a
 * throwable.
 */
package com.zenvotia.module.core.facade.callback;

import com.zenvotia.module.core.facade.Postcard;

public interface InterceptorCallback {

    void onContinue(Postcard postcard);

    void onInterrupt(Throwable exception);
}
