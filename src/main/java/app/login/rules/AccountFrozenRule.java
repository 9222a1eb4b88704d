/*
 * Error rule for the frozen-account result code: it shows a message and then logs the user out
 * locally.
 */
package app.login.rules;

import android.text.TextUtils;

import app.exception.ServerException;
import app.util.ToastUtils;
import init.LogoutHandler;

/**
 * Shared error rule: the account is frozen (result code 10003). The server's message is shown and
 * the local session is cleared, so the user is logged out.
 */
public class AccountFrozenRule extends ServerException {

    public static final String RESULT_CODE = "10003";

    @Override
    public boolean canHandle(ServerException cause) {
        // TextUtils.equals accepts null, so a response with no result code simply does not match.
        return TextUtils.equals(cause.getResultCode(), RESULT_CODE);
    }

    @Override
    public void handle(ServerException cause) {
        String message = cause.getResultMessage();
        // If the server message is empty, a fixed text is shown instead, saying the account is
        // frozen and to contact support.
        ToastUtils.show(TextUtils.isEmpty(message) ? "账号已被冻结，请联系客服" : message);
        // The logout runs after the toast, so the message is queued before the session is cleared.
        new LogoutHandler().create(null);
    }
}
