/*
 * Validates and refreshes the user's sdToken against the account API and reports the outcome to an
 * attached TokenContract view. Both entry points read the current tokens from SDLoginUserManager,
 * run the call through RxTask with the default dialog, and on success store the returned UserInfo
 * in UserCache. A shared volatile isLocked flag stops a second request from starting while one is
 * in flight. Every callback clears that flag when it ends. On a retryable error the presenter
 * either clears the flag and starts the same call again, or reports a refresh failure.
 */
package com.zenvotia.account.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zenvotia.account.entity.UserInfo;
import com.zenvotia.common.http.model.ResEntity;
import com.zenvotia.common.modular.business.TokenContract;
import com.zenvotia.common.modular.provider.iprovider.ITokenProvider;

import app.account.UserCache;
import app.api3.ApiConfig;
import app.api3.ResponseMapper;
import app.login.DialogConfig;
import com.zenvotia.login.utils.SDLoginUserManager;
import mvp.PresenterBase;
import app.presenter.RetryHandler;
import app.share3.RxTask;

/**
 * sdToken 的校验与刷新
 */
public class TokenPresenter<P extends TokenContract.View> extends PresenterBase<P> implements TokenContract.Presenter, ITokenProvider {

    /**
     * Single-flight guard shared by isTokenExpired and refreshToken, so only one of the two runs
     * at a time. It is set before a request and cleared in each callback of that request.
     */
    private volatile boolean isLocked;

    @Override
    public void injectView(TokenContract.View view) {
        // Unchecked cast: the view passed in must actually be of type P, or a later use of
        // getView() as P fails.
        super.attachView((P) view);
    }

    @Override
    public void isTokenExpired() {
        if (isLocked || getView() == null) {
            return;
        }
        isLocked = true;

        new RxTask.Builder<ResEntity<UserInfo>>()
                .observable(ApiConfig.createApi().validToken(SDLoginUserManager.getInstance().getSdToken(), SDLoginUserManager.getInstance().getRefreshToken()))
                .context(getView().getContext())
                .dialogClass(DialogConfig.DEFAULT)
                .rxCallBack(new ResponseMapper<ResEntity<UserInfo>>(){
                    @Override
                    public boolean onAnyThrows(Throwable throwable) {
                        isLocked = false;
                        return true;
                    }

                    @Override
                    public boolean onAnyComplete() {
                        isLocked = false;
                        return true;
                    }

                    @Override
                    public void onSuccess(ResEntity<UserInfo> entity) {
                        // A missing body, or a body whose sdToken is null or empty, counts as a
                        // refresh failure. Only a non-empty sdToken is cached, and the view is
                        // then told the token is not expired.
                        UserInfo userInfo = entity.data;
                        if (userInfo == null) {
                            notifyRefreshFailed();
                        } else if (TextUtils.isEmpty(userInfo.getSdToken())) {
                            notifyRefreshFailed();
                        } else {
                            UserCache.saveUserInfo(userInfo);
                            if (getView() != null) {
                                getView().isTokenExpired(false);
                            }
                        }
                        isLocked = false;
                    }

                    @Override
                    public boolean onResponseError(Context context, ResEntity entity) {
                        // 刷新失败
                        if (entity.code == 10301) {
                            notifyRefreshFailed();
                        } else if (entity.code == 20203 || entity.code == 10001) {
                            notifyTokenExpired(true);
                        }
                        isLocked = false;
                        return true;
                    }

                    @Override
                    public boolean onRetryError(Throwable e) {
                        // retryOrFail chooses between the two callbacks. The retry path must clear
                        // isLocked first, since isTokenExpired returns at once while the flag is
                        // set.
                        return retryOrFail(new Runnable() {
                            @Override
                            public void run() {
                                isLocked = false;
                                isTokenExpired();
                            }
                        }, new RetryHandler.FailCallback() {
                            @Override
                            public boolean callback() {
                                notifyRefreshFailed();
                                isLocked = false;
                                return true;
                            }
                        });
                    }

                    private void notifyTokenExpired(boolean doLogin) {
                        if (getView() != null) {
                            getView().isTokenExpired(doLogin);
                        }
                    }

                    private void notifyRefreshFailed() {
                        if (getView() != null) {
                            getView().refreshFailed();
                        }
                    }
                })
                .build().execute();
    }

    @Override
    public void refreshToken() {
        if (isLocked || getView() == null) {
            return;
        }
        isLocked = true;

        new RxTask.Builder<ResEntity<UserInfo>>()
                .observable(ApiConfig.createApi().refreshToken(SDLoginUserManager.getInstance().getRefreshToken()))
                .context(getView().getContext())
                .dialogClass(DialogConfig.DEFAULT)
                .rxCallBack(new ResponseMapper<ResEntity<UserInfo>>(){

                    @Override
                    public boolean onAnyThrows(Throwable throwable) {
                        isLocked = false;
                        return true;
                    }

                    @Override
                    public boolean onAnyComplete() {
                        isLocked = false;
                        return true;
                    }

                    @Override
                    public void onSuccess(ResEntity<UserInfo> entity) {
                        // A null body or an empty sdToken fails the refresh. Otherwise the new
                        // user data is cached and the view gets refreshSucceed.
                        UserInfo userInfo = entity.data;
                        if (userInfo == null) {
                            notifyRefreshFailed();
                        } else if (TextUtils.isEmpty(userInfo.getSdToken())) {
                            notifyRefreshFailed();
                        } else {
                            UserCache.saveUserInfo(userInfo);
                            if (getView() != null) {
                                getView().refreshSucceed();
                            }
                        }
                        isLocked = false;
                    }

                    @Override
                    public boolean onResponseError(Context context, ResEntity entity) {
                        // 刷新失败
                        notifyRefreshFailed();
                        isLocked = false;
                        return true;
                    }

                    @Override
                    public boolean onRetryError(Throwable e) {
                        // As in isTokenExpired, the retry clears the lock before calling
                        // refreshToken again, so the second call is not swallowed by the guard.
                        return retryOrFail(new Runnable() {
                            @Override
                            public void run() {
                                isLocked = false;
                                refreshToken();
                            }
                        }, new RetryHandler.FailCallback() {
                            @Override
                            public boolean callback() {
                                notifyRefreshFailed();
                                isLocked = false;
                                return true;
                            }
                        });
                    }

                    private void notifyRefreshFailed() {
                        // This variant also wipes UserCache before telling the view, so a failed
                        // refresh leaves no stored user behind.
                        UserCache.clear();
                        if (getView() != null) {
                            getView().refreshFailed();
                        }
                    }
                })
                .build().execute();
    }

    @Override
    public void init(Context context) {

    }
}
