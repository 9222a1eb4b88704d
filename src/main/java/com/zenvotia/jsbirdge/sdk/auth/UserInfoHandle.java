/*
 * Wraps a bridge response so the host can answer an auth call later with a user-info map.
 */
package com.zenvotia.jsbirdge.sdk.auth;

import com.zenvotia.jsbirdge.channel.interfaces.ResponseHandle;

import java.util.Map;

/**
 * Answers an auth call with the user's info; null info answers with a business error.
 */
public class UserInfoHandle {

    private final ResponseHandle mResponseHandle;

    public UserInfoHandle(ResponseHandle responseHandle) {
        mResponseHandle = responseHandle;
    }

    public void onUserInfo(Map<String, Object> userInfo) {
        // A null map becomes an error response given null; any map, even an empty one, completes
        // the call.
        if (userInfo == null) {
            mResponseHandle.doResponseError(null);
        } else {
            mResponseHandle.doResponseComplete(userInfo);
        }
    }
}
