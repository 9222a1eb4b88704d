/*
 * Wraps a bridge response so the host can report the logout result later as a boolean.
 */
package com.zenvotia.jsbirdge.sdk.auth;

import com.zenvotia.jsbirdge.channel.interfaces.ResponseHandle;

/**
 * Answers a logout call: success or a business error.
 */
public class UserLoginHandle {

    private final ResponseHandle mResponseHandle;

    public UserLoginHandle(ResponseHandle responseHandle) {
        mResponseHandle = responseHandle;
    }

    public void onResult(boolean success) {
        // Neither path sends data: success completes with null and failure sends an error with
        // null.
        if (success) {
            mResponseHandle.doResponseComplete(null);
        } else {
            mResponseHandle.doResponseError(null);
        }
    }
}
