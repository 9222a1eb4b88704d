/*
 * Token provider that takes a TokenContract.View through injectView and exposes refresh and
 * expiry-check requests.
 */
package com.zenvotia.common.modular.provider.iprovider;

import android.content.Context;

import com.zenvotia.common.modular.business.TokenContract;

public interface ITokenProvider extends IBaseProvider {
    @Override
    void init(Context context);

    void injectView(TokenContract.View view);

    void refreshToken();

    void isTokenExpired();
}
