/*
 * Resolves route paths to activities or provider objects from static tables that init fills once
 * per module from generated index classes. Callers run init for each module, then finishInit, and
 * only then getInstance. buildPostcard takes the group from the path, and navigateTo calls
 * complete, which loads that group's routes on first use. The postcard then passes through the
 * InterceptorService unless it is on the green channel, and doNavigation starts the activity on
 * the main thread or returns the provider. All tables are static and are touched only while the
 * CoreRouter class lock is held; release empties them.
 */
package app.router2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import app.exception.RouterException;

import com.zenvotia.module.base.model.RouteMeta;
import com.zenvotia.module.core.facade.Postcard;
import com.zenvotia.module.core.facade.callback.InterceptorCallback;
import com.zenvotia.module.core.facade.callback.NavigationCallback;
import com.zenvotia.module.core.facade.service.DegradeService;
import com.zenvotia.module.core.facade.service.InterceptorService;
import com.zenvotia.module.core.facade.template.IProvider;
import com.zenvotia.module.core.facade.template.IProviderGroup;
import com.zenvotia.module.core.facade.template.IRecordRoute;
import com.zenvotia.module.core.facade.template.IRouteGroup;
import com.zenvotia.module.core.facade.template.IRouteRoot;
import com.zenvotia.module.core.facade.template.ISyringe;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import types.RouteType;

/**
 * Route tables and navigation behind app.router2.Router. Each loaded module contributes the
 * generated classes listed by its <module>.plugin.module.routes.ModuleRecordRouterPath: the root
 * (group → group class), the provider group, and the groups, which are loaded when one of their
 * paths is first asked for.
 */
public final class CoreRouter {

    private static final String TAG = "ModuleRouter";
    /**
     * Appended to the module name passed to init, so module "com.foo.cases" is read from
     * com.foo.cases.plugin.module.routes.ModuleRecordRouterPath.
     */
    private static final String RECORD_CLASS = ".plugin.module.routes.ModuleRecordRouterPath";
    /**
     * Appended to a target class name: com.foo.DetailActivity is injected by
     * com.foo.DetailActivity$$ModuleRouter$$Autowired.
     */
    private static final String SYRINGE_SUFFIX = "$$ModuleRouter$$Autowired";

    /**
     * Volatile because getInstance reads it outside the lock as part of double-checked creation.
     */
    private static volatile CoreRouter instance;
    /**
     * Affects only logging and the lost-route toast, never which route is chosen.
     */
    private static volatile boolean debuggable = false;
    /**
     * Set only by finishInit and cleared by release; init never sets it, so getInstance throws
     * until finishInit has run.
     */
    private static volatile boolean initialized = false;
    /**
     * Taken from the latest init call; it initialises providers and stands in for a null
     * navigation context and for the debug toast.
     */
    private static Context appContext;

    /** group → group class, from the roots */
    private static final Map<String, Class<? extends IRouteGroup>> groupsIndex = new HashMap<>();
    /** group → group class name, from the record entries (used when no root names the group) */
    private static final Map<String, String> groupNames = new HashMap<>();
    /** path → meta of the groups loaded so far */
    private static final Map<String, RouteMeta> routes = new HashMap<>();
    /** provider interface name → meta */
    private static final Map<String, RouteMeta> providersIndex = new HashMap<>();
    /**
     * One instance per destination class, created and initialised on first request and then
     * reused.
     */
    private static final Map<Class<?>, IProvider> providers = new HashMap<>();
    private static final Map<String, ISyringe> syringes = new HashMap<>();
    /**
     * Classes already found to have no injector, so their Class.forName lookup is not repeated on
     * every injection.
     */
    private static final Set<String> noSyringe = new HashSet<>();

    private CoreRouter() {
    }

    /**
     * Must be called before init for init's own log lines to appear.
     */
    public static void openDebug() {
        debuggable = true;
    }

    public static boolean isDebuggable() {
        return debuggable;
    }

    /**
     * Reads the route index of one module. A module without an index (such as the core module)
     * adds nothing; an index entry whose class is absent is skipped.
     */
    public static synchronized void init(Context context, String moduleName) {
        // Uses the application context when one exists, so the static field does not hold an
        // Activity.
        appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        IRecordRoute record;
        try {
            // A missing index class means the module has no routes and is skipped quietly; any
            // other failure, such as a class that is not an IRecordRoute, stops init with a
            // RouterException.
            record = (IRecordRoute) Class.forName(moduleName + RECORD_CLASS).newInstance();
        } catch (ClassNotFoundException e) {
            if (debuggable) {
                Log.i(TAG, "No route index for module " + moduleName);
            }
            return;
        } catch (Exception e) {
            throw new RouterException("ModuleRouter::Init::Load route index of " + moduleName
                    + " failed: " + e);
        }
        // Each entry is sorted by the marker in its class name; the checks run in order, so a name
        // that contains both $$Root$$ and $$Group$$ is treated only as a root.
        for (Object entry : record.getPaths()) {
            String className = String.valueOf(entry);
            try {
                if (className.contains("$$Root$$")) {
                    ((IRouteRoot) Class.forName(className).newInstance()).loadInto(groupsIndex);
                } else if (className.contains("$$Providers$$")) {
                    ((IProviderGroup) Class.forName(className).newInstance()).loadInto(providersIndex);
                } else if (className.contains("$$Group$$")) {
                    // The group is the text after the last "$$":
                    // "com.foo.ModuleRouter$$Group$$cases" gives "cases". A later module naming
                    // the same group replaces the earlier class name.
                    String group = className.substring(className.lastIndexOf("$$") + 2);
                    groupNames.put(group, className);
                }
            } catch (ClassNotFoundException e) {
                Log.w(TAG, "Route class " + className + " not found, skipped");
            } catch (Exception e) {
                // Ends the whole init; entries read before the failing one stay in the tables.
                throw new RouterException("ModuleRouter::Init::Load " + className + " failed: " + e);
            }
        }
        if (debuggable) {
            Log.i(TAG, "Module " + moduleName + " loaded, groups " + groupNames.keySet());
        }
    }

    /**
     * Call once every module's init has run; nothing checks that any init happened.
     */
    public static void finishInit() {
        initialized = true;
    }

    public static CoreRouter getInstance() {
        if (!initialized) {
            throw new RouterException("ModuleRouter::Init::Invoke init(context) first!");
        }
        if (instance == null) {
            synchronized (CoreRouter.class) {
                if (instance == null) {
                    instance = new CoreRouter();
                }
            }
        }
        return instance;
    }

    /**
     * Empties every table and resets the singleton, but keeps appContext and debuggable; after
     * this, routes return only through init and then finishInit.
     */
    public static synchronized void release() {
        groupsIndex.clear();
        groupNames.clear();
        routes.clear();
        providersIndex.clear();
        providers.clear();
        syringes.clear();
        noSyringe.clear();
        initialized = false;
        instance = null;
    }

    /**
     * The group is the first segment of the path ("/case/details" → "case").
     */
    public Postcard buildPostcard(String path) {
        // A null, empty or whitespace-only path is rejected before any lookup.
        if (path == null || path.trim().length() == 0) {
            throw new RouterException("ModuleRouter::Parameter is invalid!");
        }
        String group = null;
        // "/cases/details" gives end 6 and group "cases"; "/cases" (no second slash), "//x" (end
        // 1) and "cases/x" (no leading slash) all leave the group null, and complete can then find
        // the path only if its group was loaded earlier.
        if (path.startsWith("/")) {
            int end = path.indexOf('/', 1);
            if (end > 1) {
                group = path.substring(1, end);
            }
        }
        return new Postcard(path, group);
    }

    /**
     * Finds the table entry of the postcard's path, loading its group on first use. Returns false
     * when no table has the path.
     */
    private static synchronized boolean complete(Postcard postcard) {
        // Checked first so that a path whose group is already loaded needs no class loading.
        RouteMeta meta = routes.get(postcard.getPath());
        String group = postcard.getGroup();
        if (meta == null && group != null
                && (groupsIndex.containsKey(group) || groupNames.containsKey(group))) {
            try {
                IRouteGroup routeGroup;
                // A class from a root entry wins over a group named only in the record entries.
                Class<? extends IRouteGroup> groupClass = groupsIndex.get(group);
                if (groupClass != null) {
                    routeGroup = groupClass.newInstance();
                } else {
                    routeGroup = (IRouteGroup) Class.forName(groupNames.get(group)).newInstance();
                }
                routeGroup.loadInto(routes);
                // Both index entries are dropped once the group is loaded, so it is never loaded
                // twice; a path missing from a loaded group then fails at once on every later
                // call.
                groupsIndex.remove(group);
                groupNames.remove(group);
            } catch (ClassNotFoundException e) {
                Log.w(TAG, "Route group " + group + " not found");
                // Only the class-name branch can raise ClassNotFoundException, so only that entry
                // is dropped and the missing group is not tried again.
                groupNames.remove(group);
            } catch (Exception e) {
                // The indexes keep the group here, so the next navigation to it tries loading
                // again.
                throw new RouterException("ModuleRouter::Load group " + group + " failed: " + e);
            }
            meta = routes.get(postcard.getPath());
        }
        if (meta == null) {
            return false;
        }
        postcard.setRoute(meta);
        if (meta.getParamsType() != null) {
            // A value given as text (a route URL's query) goes on as the boolean (type 0) its route declares.
            for (Map.Entry<String, Integer> param : meta.getParamsType().entrySet()) {
                Object value = postcard.getExtras().get(param.getKey());
                // Boolean.parseBoolean ignores case: "true" and "TRUE" give true, and "yes" or "1"
                // give false. Values that are not Strings are left as they are.
                if (param.getValue() == 0 && value instanceof String) {
                    postcard.getExtras().putBoolean(param.getKey(), Boolean.parseBoolean((String) value));
                }
            }
        }
        // Provider routes get their instance here and go on the green channel, so interceptors
        // never see them.
        if (meta.getType() == RouteType.PROVIDER) {
            postcard.setProvider(provider(meta.getDestination()));
            postcard.greenChannel();
        }
        return true;
    }

    /**
     * Synchronized so two threads cannot create and init two instances of the same provider. A
     * failed creation caches nothing, so the next request tries again.
     */
    private static synchronized IProvider provider(Class<?> destination) {
        IProvider p = providers.get(destination);
        if (p == null) {
            try {
                p = (IProvider) destination.newInstance();
                p.init(appContext);
                providers.put(destination, p);
            } catch (Exception e) {
                throw new RouterException("ModuleRouter::Init provider " + destination + " failed: " + e);
            }
        }
        return p;
    }

    /**
     * The provider registered for the interface, or null when no module registers one.
     */
    @SuppressWarnings("unchecked")
    public <T> T getService(Class<? extends T> service) {
        RouteMeta meta;
        synchronized (CoreRouter.class) {
            // Keyed by the interface's binary name. The lock covers only the map read, because
            // provider takes the same lock itself.
            meta = providersIndex.get(service.getName());
        }
        if (meta == null) {
            return null;
        }
        return (T) provider(meta.getDestination());
    }

    /**
     * A path in no table is reported to the callback's onLost, or else to a DegradeService; in
     * debug mode a toast also names it. Returns null, or the provider for a provider route.
     */
    public Object navigateTo(final Context context, final Postcard postcard, final int requestCode,
                             final NavigationCallback callback) {
        if (!complete(postcard)) {
            Log.w(TAG, "No route matched: " + postcard);
            if (debuggable) {
                // Posted to the main thread, because a navigation may start on a worker thread and
                // a Toast needs the main looper.
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(appContext, "There's no route matched!\n Path = ["
                                + postcard.getPath() + "]\n Group = [" + postcard.getGroup() + "]",
                                Toast.LENGTH_LONG).show();
                    }
                });
            }
            if (callback != null) {
                callback.onLost(postcard);
            } else {
                // The DegradeService is asked only when the caller passed no callback.
                DegradeService degradeService = getService(DegradeService.class);
                if (degradeService != null) {
                    degradeService.onLost(context, postcard);
                }
            }
            return null;
        }
        if (callback != null) {
            // onFound fires before interceptors run, so a caller can get onFound and then
            // onInterrupt for the same navigation.
            callback.onFound(postcard);
        }
        // With no InterceptorService registered, navigation goes straight to doNavigation.
        InterceptorService interceptorService = postcard.isGreenChannel()
                ? null : getService(InterceptorService.class);
        if (interceptorService == null) {
            return doNavigation(context, postcard, requestCode, callback);
        }
        // onContinue may run on any thread; doNavigation still starts the activity on the main
        // thread.
        interceptorService.doInterceptions(postcard, new InterceptorCallback() {
            @Override
            public void onContinue(Postcard postcard) {
                doNavigation(context, postcard, requestCode, callback);
            }

            @Override
            public void onInterrupt(Throwable exception) {
                Log.i(TAG, "Navigation interrupted: " + exception);
                if (callback != null) {
                    callback.onInterrupt(postcard);
                }
            }
        });
        // Returns null at once on this path, even though the navigation may still happen later.
        return null;
    }

    private Object doNavigation(Context context, final Postcard postcard, final int requestCode,
                                final NavigationCallback callback) {
        if (postcard.getType() == RouteType.PROVIDER) {
            // Returns the instance complete stored, without building an Intent.
            return postcard.getProvider();
        }
        // A null context falls back to appContext, which is not an Activity, so the new-task flag
        // below is then always added.
        final Context currentContext = context == null ? appContext : context;
        final Intent intent = new Intent(currentContext, postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        if (postcard.getFlags() != 0) {
            // setFlags replaces all flags, so it must come before addFlags, or the new-task flag
            // would be lost.
            intent.setFlags(postcard.getFlags());
        }
        if (!(currentContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // A negative requestCode, or a context that is not an Activity, starts the
                // activity without asking for a result.
                if (requestCode >= 0 && currentContext instanceof Activity) {
                    ((Activity) currentContext).startActivityForResult(intent, requestCode);
                } else {
                    currentContext.startActivity(intent);
                }
                if (callback != null) {
                    // onArrival runs after the start call on the main thread, not when the new
                    // activity has appeared.
                    callback.onArrival(postcard);
                }
            }
        });
        return null;
    }

    private static void runOnMain(Runnable runnable) {
        // On the main thread the runnable runs before runOnMain returns; on any other thread it is
        // posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * Runs the generated Target$$ModuleRouter$$Autowired injector of the target's class and of
     * each app superclass, so that the target's fields get the launch extras.
     */
    public static void injectFields(Object target) {
        Class<?> clazz = target.getClass();
        // Walks from the target's class up the superclass chain, running the subclass's injector
        // first, and stops at the first class whose name starts with "android" or "java", which
        // also covers androidx classes.
        while (clazz != null && !clazz.getName().startsWith("android")
                && !clazz.getName().startsWith("java")) {
            ISyringe syringe = syringe(clazz.getName());
            if (syringe != null) {
                syringe.inject(target);
            }
            clazz = clazz.getSuperclass();
        }
    }

    private static synchronized ISyringe syringe(String className) {
        if (noSyringe.contains(className)) {
            return null;
        }
        ISyringe syringe = syringes.get(className);
        if (syringe == null) {
            try {
                // Any failure, not only a missing class but also one that is not an ISyringe,
                // marks the class as having no injector until release.
                syringe = (ISyringe) Class.forName(className + SYRINGE_SUFFIX).newInstance();
                syringes.put(className, syringe);
            } catch (Exception e) {
                noSyringe.add(className);
            }
        }
        return syringe;
    }
}
