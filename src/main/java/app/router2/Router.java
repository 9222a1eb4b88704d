/*
 * Maps module paths to actions and forwards navigation, service lookup and field injection to
 * CoreRouter. setAppContext must run before the first getInstance, which builds the singleton and
 * loads the core module. Each loadModule call registers the module's provider reflectively, keyed
 * by module name, and initialises CoreRouter for it. initAllModules and logoutAllModules pass
 * lifecycle events to every registered provider and toggle the flag isInitialized reports.
 */
package app.router2;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.api2.ApiCreator;
import app.exception.RouterException;
import app.navigation.NavigationRequest;

import com.zenvotia.module.core.facade.Postcard;
import com.zenvotia.module.core.facade.callback.NavigationCallback;
import com.zenvotia.module.core.facade.template.IModuleProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Router {

    private static Context appContext;

    private static volatile Router INSTANCE;

    private IModuleProvider fallbackProvider;
    private Map<String, IModuleProvider> providers;
    private Map<String, ApiCreator> actionCache;
    private boolean loggedIn;

    private Router() {
        this.loggedIn = false;
        providers = new HashMap<>();
        actionCache = new HashMap<>();
        // If this throws, getInstance leaves INSTANCE null, so a later call after setAppContext
        // can retry.
        if (appContext == null) {
            throw new RouterException("ModuleRouterCore::Init::Invoke register(context) first!");
        }
    }

    public static boolean isDebuggable() {
        return CoreRouter.isDebuggable();
    }

    /**
     * Debug mode: a path in no table is also shown in a toast. Call before setAppContext.
     */
    public static void openDebug() {
        CoreRouter.openDebug();
    }

    /**
     * A cached action is returned first. Otherwise the path is split at its first slash, so
     * "user/login" gives provider "user" and action key "login". A path without a slash makes
     * substring throw. A leading slash gives an empty provider id.
     */
    private ApiCreator findActionByPath(String path) {
        final ApiCreator cached = actionCache.get(path);
        if (cached != null) {
            return cached;
        }

        // map: router -> provider | action
        final int moduleIdx = path.indexOf("/");
        String providerId = path.substring(0, moduleIdx);
        String actionKey = path.substring(moduleIdx + 1);

        IModuleProvider p = providers.get(providerId);
        if (p != null) {
            return p.findAction(actionKey);
        } else {
            // An unknown provider id yields null, which getRoute treats as a miss.
            return null;
        }
    }

    /**
     * Double-checked locking on the volatile INSTANCE, with the core module loaded inside the lock
     * right after construction.
     */
    public static Router getInstance() {
        if (INSTANCE == null) {
            synchronized (Router.class) {
                if (INSTANCE == null) {
                    INSTANCE = new Router();
                    INSTANCE.registerCoreModule();
                }
            }
        }

        return INSTANCE;
    }

    public static void setAppContext(Application appContext) {
        Router.appContext = appContext;
    }

    public static boolean isContextSet() {
        return appContext != null;
    }

    /**
     * Releases CoreRouter only; registered providers and this singleton are left as they are.
     */
    public static void release() {
        CoreRouter.release();
    }

    /**
     * The first provider registered under a module name is kept, and later ones with that name are
     * ignored.
     */
    private synchronized void registerProvider(IModuleProvider p) {
        if (!providers.containsKey(p.getModuleName())) {
            providers.put(p.getModuleName(), p);
        }
    }

    private void registerCoreModule() {
        loadModule("com.zenvotia.module.core");
    }

    private synchronized void initRouter(String moduleName) {
        CoreRouter.init(appContext, moduleName);
        CoreRouter.finishInit();
    }


    public Postcard buildPostcard(String path) {
        return CoreRouter.getInstance().buildPostcard(path);
    }

    public NavigationRequest getRoute(String path) {
        ApiCreator target = findActionByPath(path);
        // The fallback provider receives the whole path, not the split action key.
        if (target == null && fallbackProvider != null) {
            target = fallbackProvider.findAction(path);
        }

        if (target == null) {
            throw new RuntimeException(path + " not found !");
        }

        return new NavigationRequest(target);
    }

    public synchronized boolean hasAssistantModule() {
        return providers.containsKey("assistant");
    }

    public void injectFields(Object target) {
        CoreRouter.injectFields(target);
    }

    /**
     * Reports the flag set by initAllModules and cleared by logoutAllModules, not whether
     * construction finished.
     */
    public boolean isInitialized() {
        return loggedIn;
    }

    /**
     * Returns to the main screen (/main/container), closing the screens above it.
     */
    public void openMainPage() {
        buildPostcard("/main/container")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
    }

    public Object navigateTo(Context context, Postcard postcard,
                             int requestCode, NavigationCallback callback) {
        return CoreRouter.getInstance().navigateTo(context, postcard, requestCode, callback);
    }

    public <T> T getService(Class<? extends T> service) {
        return CoreRouter.getInstance().getService(service);
    }

    /**
     * Providers are visited in HashMap order, so no order between the modules' onAppInit calls is
     * guaranteed.
     */
    public synchronized void initAllModules() {
        for (String key : providers.keySet()) {
            providers.get(key).onAppInit();
        }
        loggedIn = true;
    }

    public synchronized void logoutAllModules() {
        new ArrayList<>();
        for (String key : providers.keySet()) {
            providers.get(key).onLogout();
        }
        loggedIn = false;
    }

    /**
     * Builds the provider class name, e.g.
     * "com.zenvotia.module.core.plugin.module.ModuleRouterProvider". Load failures are printed and
     * swallowed, and CoreRouter is still initialised for the module.
     */
    public synchronized void loadModule(String name) {
        String packageName = name + ".plugin.module.ModuleRouterProvider";
        try {
            // The class needs an accessible no-argument constructor. A missing class, a failed
            // instantiation, or a class that is not an IModuleProvider all end in the catch below.
            registerProvider((IModuleProvider) Class.forName(packageName).newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }

        initRouter(name);
    }
}
