/*
 * A retryWhen handler that turns a token-expired error into one refresh-token call and a
 * resubscription to the original request. Each error is mapped either to Observable.error, which
 * ends retrying, or to the refresh call, whose emitted item makes retryWhen resubscribe.
 * retryCount is an instance field, so one instance allows at most MAX_RETRY refreshes across
 * everything it is attached to.
 */
package app.login.rules;

import android.text.TextUtils;

import com.zenvotia.account.entity.UserInfo;
import com.zenvotia.common.http.model.ResEntity;

import app.account.UserCache;
import app.api3.ApiConfig;
import app.session.LoginHelper;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * retryWhen handler: when a request fails because the token expired, the token is refreshed once
 * with the refresh token and the request runs again; every other error is passed on.
 */
public class RetryOnAuthErrorFunction implements Function<Observable<? extends Throwable>, ObservableSource<?>> {

    private static final int MAX_RETRY = 1;

    private int retryCount;

    @Override
    public ObservableSource<?> apply(Observable<? extends Throwable> errors) {
        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(final Throwable throwable) {
                // The refresh token is read at each error, so a token saved by an earlier refresh
                // is the one used.
                final String refreshToken = UserCache.getUserInfo().getRefreshToken();
                // Any one of these ends retrying with the original error: the error is not a token
                // error, the refresh was already used, or there is no refresh token.
                if (!TokenInvalidRule.isTokenInvalid(throwable) || retryCount >= MAX_RETRY
                        || TextUtils.isEmpty(refreshToken)) {
                    return Observable.error(throwable);
                }
                // The count rises before the refresh runs, so a failed refresh still uses up the
                // attempt. Example: first 10001 error, count 0→1, refresh; a second 10001 error
                // finds 1 ≥ 1 and is passed on.
                retryCount++;
                return ApiConfig.createApi().refreshToken(refreshToken)
                        .map(new Function<ResEntity<UserInfo>, UserInfo>() {
                            @Override
                            public UserInfo apply(ResEntity<UserInfo> entity) throws Exception {
                                // A null entity, null data or empty token counts as a failed
                                // refresh. The Gson round trip below copies the fields into the
                                // other UserInfo class by matching JSON names.
                                UserInfo userInfo = entity == null ? null : entity.data;
                                if (userInfo == null || TextUtils.isEmpty(userInfo.getSdToken())) {
                                    // The refresh failed: the original error goes on.
                                    throw throwable instanceof Exception ? (Exception) throwable : new Exception(throwable);
                                }
                                // Both stores get the new pair: the login SDK's (UserCache) and the
                                // one the request headers read.
                                LoginHelper.saveUserInfo(new Gson().fromJson(new Gson().toJson(userInfo),
                                        com.zenvotia.module.common.model.account.UserInfo.class));
                                // Emitting this item is what tells retryWhen to resubscribe to the
                                // original request.
                                return userInfo;
                            }
                        })
                        // A refresh that fails in any way passes the original error on.
                        .onErrorResumeNext(Observable.<UserInfo>error(throwable));
            }
        });
    }
}
