/*
 * Refreshes the session outside any screen. A new SDLoginRefreshTokenUtils gets a callback, and
 * refreshToken is then called with the current token and refresh token from SDLoginUserManager.
 * Success forwards only getSdToken of the returned user and failure forwards null; the action
 * itself returns null at once.
 */
package com.zenvotia.module.account.action;

import com.zenvotia.login.api.SDLoginRefreshTokenCallback;
import com.zenvotia.login.entity.SDLoginUserInfo;
import com.zenvotia.login.utils.SDLoginRefreshTokenUtils;
import com.zenvotia.login.utils.SDLoginUserManager;
import com.zenvotia.module.core.action.Action;

import app.navigation.NavigationRequest;
import app.navigation.ResultCallback;

/**
 * Account module action "refresh_token": trades the stored refresh token for a new token pair,
 * which the SDK stores; the callback gets the new token (null when the refresh was refused).
 */
public class RefreshTokenAction extends Action {

    @Override
    public <T> T create(NavigationRequest request) {
        // Final so the anonymous callback can use it; if it is null, both outcomes are dropped.
        final ResultCallback callback = request.getCallback();
        SDLoginRefreshTokenUtils refreshUtils = new SDLoginRefreshTokenUtils();
        // Set before refreshToken is called, so the listener is in place for the answer.
        refreshUtils.setSDLoginRefreshTokenUtils(new SDLoginRefreshTokenCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void refreshSuccess(SDLoginUserInfo loginUserInfo) {
                if (callback != null) {
                    // Only the new sdToken is passed on, not the whole user info.
                    callback.onResult(loginUserInfo.getSdToken());
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public void refreshFail(String errMsg) {
                if (callback != null) {
                    // errMsg is dropped; null is the only failure signal.
                    callback.onResult(null);
                }
            }
        });
        refreshUtils.refreshToken(SDLoginUserManager.getInstance().getToken(), SDLoginUserManager.getInstance().getRefreshToken());
        return null;
    }
}
