/*
 * Initializes logging with the application instance from AppContext whenever create is called, and
 * returns null as its Void result.
 */
package app.init;

import app.api2.ApiCreator;
import app.log.LogInitializer;
import app.navigation.NavigationRequest;
import app.util3.AppContext;

public class InitConfigTask implements ApiCreator {

    @Override
    public Void create(NavigationRequest request) {
        LogInitializer.init(AppContext.getApplication());
        return null;
    }
}
