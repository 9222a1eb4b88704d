/*
 * Runs app-wide setup when invoked as an ApiCreator. It registers four shared exception rules with
 * BaseObserver, names the retry function class for Rx calls, and opens the assistant drawer. It
 * then installs an OkHttp configurator that gives each client builder a session cookie jar. The
 * request argument is never read, and the method always returns null.
 */
package init;

import app.api2.ApiCreator;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.base.net.RetrofitFactory;
import app.util3.RxConfig;
import app.net.SessionCookieJar;
import app.helper.AssistantHelper;
import app.navigation.NavigationRequest;
import app.login.rules.AccountFrozenRule;
import app.login.rules.LoginRedirectRule;
import app.login.rules.NetworkErrorRule;
import app.login.rules.RetryOnAuthErrorFunction;
import app.login.rules.TokenInvalidRule;

import okhttp3.OkHttpClient;

/**
 * 注册一些需要初始化的业务
 */
public class AppInitHandler implements ApiCreator {
    @Override
    public Void create(NavigationRequest request) {
        BaseObserver.addCommonException(new AccountFrozenRule());
        BaseObserver.addCommonException(new LoginRedirectRule());
        BaseObserver.addCommonException(new TokenInvalidRule());
        BaseObserver.addCommonException(new NetworkErrorRule());
        // Only the class is handed over; no instance is created here.
        RxConfig.setRetryHandlerClass(RetryOnAuthErrorFunction.class);
        AssistantHelper.openAssistantDrawer();

        RetrofitFactory.setConfigurator(new RetrofitFactory.OkHttpConfigurator() {
            @Override
            public void configure(OkHttpClient.Builder builder) {
                // Each builder passed to the configurator gets its own new SessionCookieJar.
                builder.cookieJar(new SessionCookieJar());
            }
        });
        return null;
    }
}
