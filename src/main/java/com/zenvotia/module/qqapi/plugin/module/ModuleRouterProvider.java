/*
 * Registers two sharing actions under fixed names and returns them through findAction, which gives
 * null for any other name. The instances are made once in the constructor and reused for every
 * lookup. The lifecycle hooks are empty.
 */
package com.zenvotia.module.qqapi.plugin.module;

import com.zenvotia.module.core.action.Action;
import com.zenvotia.module.core.facade.template.IModuleProvider;
import com.zenvotia.module.qqapi.action.ShareIdInitAction;
import com.zenvotia.module.qqapi.action.ShareImageTextAction;

import java.util.HashMap;
import java.util.Map;

public final class ModuleRouterProvider implements IModuleProvider {
    public static final Integer VER_CODE = 1;
    public static final String MODULE_NAME = "qqapi";
    /**
     * Evaluates to "com.zenvotia.module.qqapi".
     */
    public static final String APP_ID = "com.zenvotia.module." + MODULE_NAME;
    /**
     * Each provider has its own map, so a key such as "share_id_init" resolves only within this
     * module.
     */
    private Map actions = new HashMap();


    public ModuleRouterProvider() {
        // A failed action constructor is printed and leaves later entries unregistered.
        try {

            actions.put("share_id_init", new ShareIdInitAction());

            actions.put("share_img_text", new ShareImageTextAction());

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
        // Returns the same instance on every call with a given name, and null when the name is
        // unknown.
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
