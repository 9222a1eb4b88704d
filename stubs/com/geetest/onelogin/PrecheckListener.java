// Stand-in for an internal of the Geetest OneLogin SDK (com.geetest.onelogin), which is not served
// here: a device-id provider's answer to "is an id available here?".
package com.geetest.onelogin;

public interface PrecheckListener {
    boolean isSupported();

    void onResult(PrecheckResult result);
}
