/*
 * Error rule for HTTP 401 responses: it clears the session and then asks for a login.
 */
package app.login.rules;

import app.exception.ServerException;
import app.session.LoginHelper;
import init.LogoutHandler;

/**
 * Shared error rule: an HTTP 401 answer means the request needs a signed-in user. The local
 * session is cleared and the login page opened.
 */
public class LoginRedirectRule extends ServerException {

    @Override
    public boolean canHandle(ServerException cause) {
        // This matches the HTTP status rather than the body's result code, so it applies whatever
        // result code the body carries.
        return cause.getResponseCode() == 401;
    }

    @Override
    public void handle(ServerException cause) {
        // The session is cleared before checkLogin runs; the false and "" arguments are passed as
        // they stand.
        new LogoutHandler().create(null);
        LoginHelper.checkLogin(false, "");
    }
}
