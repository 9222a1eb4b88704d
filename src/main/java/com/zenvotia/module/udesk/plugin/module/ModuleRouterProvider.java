/*
 * Holds the chat module's two actions, each built once in the constructor, and looks them up by
 * name. The lifecycle hooks do nothing, and the module name, app id and version come from the
 * constants.
 */
package com.zenvotia.module.udesk.plugin.module;

import com.zenvotia.module.core.action.Action;
import com.zenvotia.module.core.facade.template.IModuleProvider;
import com.zenvotia.module.udesk.action.EntryChatAction;
import com.zenvotia.module.udesk.action.InitKeyAction;

import java.util.HashMap;
import java.util.Map;

public final class ModuleRouterProvider implements IModuleProvider {
    public static final Integer VER_CODE = 1;
    public static final String MODULE_NAME = "udesk";
    /**
     * Evaluates to "com.zenvotia.module.udesk".
     */
    public static final String APP_ID = "com.zenvotia.module." + MODULE_NAME;
    private Map actions = new HashMap();


    public ModuleRouterProvider() {
        // A constructor exception is printed rather than thrown, so the provider is still created
        // with whatever was added before the failure.
        try {

            actions.put("entry_chat", new EntryChatAction());

            actions.put("init_key", new InitKeyAction());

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
        // Exact-match lookup: "entry_chat" and "init_key" are the only names that return an
        // action.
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
