/*
 * Exposes the common module to the module framework. It gives a name, app id and version code for
 * identification, and looks up API creators by action string. Its lifecycle hooks run a config
 * task on app init and a logger task on logout, while the login and exit hooks do nothing.
 */
package com.zenvotia.module.common.plugin.module;

import com.zenvotia.module.core.facade.template.IModuleProvider;

import app.init.InitConfigTask;
import app.init.InitLoggerTask;

import java.util.HashMap;
import java.util.Map;

import app.api2.ApiCreator;

public final class ModuleRouterProvider implements IModuleProvider {

    public final static String APP_ID = "com.zenvotia.module.common";
    public final static String MODULE_NAME = "common";
    public final static Integer VER_CODE = 1;

    /**
     * Nothing in this class puts entries here, so findAction returns null for every action.
     */
    private Map<String, ApiCreator> actions = new HashMap<>();

    @Override
    public final ApiCreator findAction(String action) {
        ApiCreator apiCreator = actions.get(action);
        if(apiCreator == null) {
            return null;
        }

        return apiCreator;
    }

    @Override
    public final void onAppInit() {
        new InitConfigTask().create(null);
    }

    @Override
    public final void afterLogin() {
    }

    @Override
    public final void onLogout() {
        new InitLoggerTask().create(null);
    }

    @Override
    public final void onExit() {
    }

    @Override
    public final String getModuleName () {
        return MODULE_NAME;
    }

        @Override
    public final String getAppId() {
        return APP_ID;
    }

    @Override
    public final int getVersionCode() {
        // The Integer constant is unboxed to int on return.
        return VER_CODE;
    }
}
