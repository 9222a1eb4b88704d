/*
 * Exchanges a token and a refresh token for a new user record and reports the outcome to an
 * optional callback. On success the new record replaces the stored login in SDLoginUserManager.
 * Failure messages come from the server or from a localized string read through SDLoginSdk's
 * context.
 */
package com.zenvotia.login.utils;

import com.zenvotia.login.R;
import com.zenvotia.login.SDLoginSdk;
import com.zenvotia.login.api.SDLoginApiService;
import com.zenvotia.login.api.SDLoginRefreshTokenCallback;
import com.zenvotia.login.common.Constant;
import com.zenvotia.login.entity.SDLoginUserInfo;
import com.zenvotia.sdhttp.bean.SDResult;

import java.util.HashMap;

import http.callback.HttpCallback;

public class SDLoginRefreshTokenUtils {

    private SDLoginApiService loginApiService;

    private SDLoginRefreshTokenCallback mSDLoginRefreshTokenCallback;

    public void setSDLoginRefreshTokenUtils(SDLoginRefreshTokenCallback tokenCallback) {
        this.mSDLoginRefreshTokenCallback = tokenCallback;
    }

    public SDLoginRefreshTokenUtils() {
        // Null when the shared HttpUtils has not been initialised; refreshToken then does nothing
        // and no callback fires.
        loginApiService = SDLoginHttpUtils.getInstance().createRetrofit(Constant.HOST, SDLoginApiService.class);
    }

    public void refreshToken(String token,String refreshToken){
        if(loginApiService != null){

            HashMap<String ,String > params = new HashMap<>();
            params.put("token",token);
            params.put("refreshToken",refreshToken);

            SDLoginHttpUtils.getInstance().sendRequest(loginApiService.refreshToken(params), new HttpCallback<SDResult<SDLoginUserInfo>>() {
                @Override
                public void onSDHttpError(Throwable throwable) {
                    if(mSDLoginRefreshTokenCallback != null){
                        mSDLoginRefreshTokenCallback.refreshFail(SDLoginSdk.getInstance().getContext().getString(R.string.sd_login_refresh_token_fail));
                    }
                }

                @Override
                public void onSDHttpSuccess(SDResult<SDLoginUserInfo> data) {

                    // The whole result branch, saving the new user included, sits inside this
                    // check, so with no callback set a successful refresh is not stored.
                    if(mSDLoginRefreshTokenCallback != null){

                        if(data != null){

                            if(data.getCode() == 0 && data.getData() != null){
                                // loginOut clears the in-memory and stored user first, then
                                // saveUserInfo writes the refreshed one, so the callback runs only
                                // after the new record is persisted.
                                SDLoginUserManager.getInstance().loginOut();
                                SDLoginUserManager.getInstance().saveUserInfo(data.getData());
                                mSDLoginRefreshTokenCallback.refreshSuccess(data.getData());
                            }else{
                                mSDLoginRefreshTokenCallback.refreshFail(data.getMsg());
                            }

                        }else{
                            mSDLoginRefreshTokenCallback.refreshFail(SDLoginSdk.getInstance().getContext().getString(R.string.sd_login_refresh_token_fail));
                        }
                    }
                }
            });
        }
    }
}
