/*
 * Presenter asks whether the token has expired or refreshes it; View receives answers via
 * isTokenExpired, refreshSucceed or refreshFailed.
 */
package com.zenvotia.common.modular.business;

import android.content.Context;

import mvp.BaseView;

public interface TokenContract {
    interface View extends BaseView {
        Context getContext();

        void isTokenExpired(boolean expired);

        void refreshSucceed();

        void refreshFailed();
    }

    interface Presenter {
        void isTokenExpired();

        void refreshToken();
    }
}
