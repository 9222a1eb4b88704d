/*
 * Error rule for the two token-invalid result codes, with a static test that the retry function
 * also uses.
 */
package app.login.rules;

import android.text.TextUtils;

import app.exception.ServerException;
import app.session.LoginHelper;
import init.LogoutHandler;

/**
 * Shared error rule: the server says the session token is invalid or expired (result codes 10001
 * and 20203, the codes TokenPresenter treats as "log in again"). The user is sent back to the main
 * page with the re-login toast and the local session is cleared.
 */
public class TokenInvalidRule extends ServerException {

    /**
     * Static so RetryOnAuthErrorFunction can apply the same test to any Throwable; anything that
     * is not a ServerException is never a token error.
     */
    public static boolean isTokenInvalid(Throwable cause) {
        if (!(cause instanceof ServerException)) {
            return false;
        }
        String code = ((ServerException) cause).getResultCode();
        // Example: "20203" gives true; "10003" gives false and is left to AccountFrozenRule.
        return TextUtils.equals(code, "10001") || TextUtils.equals(code, "20203");
    }

    @Override
    public boolean canHandle(ServerException cause) {
        // Any ServerException, including one without a result code, goes through the static test,
        // so both entry points agree.
        return isTokenInvalid(cause);
    }

    @Override
    public void handle(ServerException cause) {
        // forceRelogin only acts while logged in, so it runs before the session is cleared.
        LoginHelper.forceRelogin();
        new LogoutHandler().create(null);
    }
}
