/*
 * Removes the listeners registered under the "common" key in the ActivityRegistry singleton when
 * create runs, and returns null.
 */
package app.init;

import app.activity.ActivityRegistry;
import app.api2.ApiCreator;
import app.navigation.NavigationRequest;

public class InitLoggerTask implements ApiCreator {

    @Override
    public Void create(NavigationRequest request) {
        ActivityRegistry.getInstance().removeListeners("common");
        return null;
    }
}
