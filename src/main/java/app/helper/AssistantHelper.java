/*
 * Loads the assistant module only when the router is debuggable and the module has not been loaded
 * yet. The module's provider class is probed first, so a build without the module just returns.
 */
package app.helper;

import app.router2.Router;

/**
 * The developer assistant (a page drawer with debug tools, route "assistant/main_drawer") is a
 * separate module present only in debug builds. This loads it when the router runs in debug mode
 * and the module is packaged; otherwise pages stay unwrapped.
 */
public class AssistantHelper {

    private static final String ASSISTANT_MODULE = "com.zenvotia.module.assistant";

    public static void openAssistantDrawer() {
        // Returns when the router is not debuggable or when the module is already loaded, so
        // repeated calls do not load it twice.
        if (!Router.isDebuggable() || Router.getInstance().hasAssistantModule()) {
            return;
        }
        try {
            // Only checks that the provider class exists. If it is missing, the method returns
            // before asking the router to load the module.
            Class.forName(ASSISTANT_MODULE + ".plugin.module.ModuleRouterProvider");
        } catch (ClassNotFoundException e) {
            // Not packaged in this build.
            return;
        }
        Router.getInstance().loadModule(ASSISTANT_MODULE);
    }
}
