package app.login;

import com.zenvotia.module.common.model.account.UserInfo;

/**
 * Outcome of the one-tap login page (OneLoginManager.showOneLoginPage).
 */
public interface LoginCallback {

    /**
     * The server accepted the one-tap token; the user is not stored yet.
     */
    void onLoginSuccess(UserInfo userInfo);

    /**
     * The page could not be shown or the login failed.
     */
    void onFailure();

    /**
     * The user picked WeChat login on the page.
     */
    void onWxLogin();
}
