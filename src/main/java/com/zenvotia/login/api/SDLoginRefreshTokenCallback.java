/*
 * Token refresh result: the user info on success, an error message on failure.
 */
package com.zenvotia.login.api;

import com.zenvotia.login.entity.SDLoginUserInfo;

/**
 * RefreshToken回调
 */
public interface SDLoginRefreshTokenCallback {
    void refreshSuccess(SDLoginUserInfo loginUserInfo);

    void refreshFail(String errMsg);
}
