/*
 * Logs the user out locally by clearing the user cache, the login manager state and both cookie
 * stores, then posts a reload event once all of them are cleared.
 */
package init;

import app.account.UserCache;
import app.api2.ApiCreator;
import app.event.ReloadEvent;
import app.navigation.NavigationRequest;
import app.web.CookieUtils;
import app.web.X5CookieUtils;

import com.zenvotia.login.utils.SDLoginUserManager;

public class LogoutHandler implements ApiCreator {
    @Override
    public Void create(NavigationRequest request) {
        UserCache.clear();
        SDLoginUserManager.getInstance().reset();
        CookieUtils.clearAll();
        X5CookieUtils.clearAll();
        ReloadEvent.post();
        return null;
    }
}
