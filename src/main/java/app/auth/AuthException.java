/*
 * A ServerException used as a handler rather than thrown. canHandle decides whether a failure is
 * an authentication failure, and handle tells the user and starts the login check.
 */
package app.auth;

import app.exception.ServerException;
import app.login.rules.TokenInvalidRule;
import app.session.LoginHelper;
import app.util.ToastUtils;

/**
 * Error handler for requests that need a signed-in user (added to a BaseObserver's
 * ExceptionHolder): an HTTP 401 or an invalid-token result opens the login flow instead of
 * failing silently.
 */
public class AuthException extends ServerException {

    @Override
    public boolean canHandle(ServerException cause) {
        // Either condition alone is enough, so a response that is not 401 still matches when
        // TokenInvalidRule flags the cause.
        return cause.getResponseCode() == 401 || TokenInvalidRule.isTokenInvalid(cause);
    }

    @Override
    public void handle(ServerException cause) {
        ToastUtils.show("登录已失效，请重新登录");
        // Shows a toast asking the user to log in again, then hands off to LoginHelper.checkLogin.
        LoginHelper.checkLogin(false, "");
    }
}
