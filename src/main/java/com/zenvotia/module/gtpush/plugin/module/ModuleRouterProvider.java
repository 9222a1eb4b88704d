package com.zenvotia.module.gtpush.plugin.module;

import com.zenvotia.module.core.action.Action;
import com.zenvotia.module.core.facade.template.IModuleProvider;
import com.zenvotia.module.gtpush.action.InitPushAction;
import com.zenvotia.module.gtpush.action.PushIdAction;
import com.zenvotia.module.gtpush.action.PushObservableAction;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps three push-related action names to action instances created in the constructor, and
 * findAction looks them up by name. The lifecycle hooks are empty. The name, id and version
 * constants identify this module to its caller.
 */
public final class ModuleRouterProvider implements IModuleProvider {
    public static final Integer VER_CODE = 1;
    public static final String MODULE_NAME = "gtpush";
    /**
     * Evaluates to "com.zenvotia.module.gtpush"; it changes if MODULE_NAME changes.
     */
    public static final String APP_ID = "com.zenvotia.module." + MODULE_NAME;
    /**
     * Holds this module's actions by name; nothing changes it after construction.
     */
    private Map actions = new HashMap();


    public ModuleRouterProvider() {
        // Any exception from an action constructor is printed, and the actions not yet added stay
        // missing from the map.
        try {

            actions.put("getPushId", new PushIdAction());

            actions.put("getPushObservable", new PushObservableAction());

            actions.put("initPush", new InitPushAction());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAppInit() {
    }

    @Override
    public final void afterLogin() {
    }

    @Override
    public final void onLogout() {
    }

    @Override
    public final void onExit() {
    }

    @Override
    public final Action findAction(String actionName) {
        // Keys here are camel-case, e.g. "getPushId", and a lookup with any other spelling returns
        // null.
        Object o = actions.get(actionName);
        return o == null ? null : (Action) o;
    }

    @Override
    public final String getModuleName() {
        return MODULE_NAME;
    }

    @Override
    public final String getAppId() {
        return APP_ID;
    }

    @Override
    public final int getVersionCode() {
        return VER_CODE;
    }
}
