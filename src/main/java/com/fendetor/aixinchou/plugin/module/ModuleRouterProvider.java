/*
 * Supplies this app module's identity (app id, module name and version) to the module framework.
 * It also runs the app-init and logout handlers when the framework calls those hooks.
 */
package com.fendetor.aixinchou.plugin.module;

import com.zenvotia.module.core.facade.template.IModuleProvider;

import java.util.HashMap;
import java.util.Map;

import app.api2.ApiCreator;

import init.AppInitHandler;

import init.LogoutHandler;

/**
 * Module Api提供实现类
 */
public final class ModuleRouterProvider implements IModuleProvider {

    public static final String MODULE_NAME = "main";
    public static final String APP_ID = "com.fendetor.aixinchou";
    /**
     * Boxed as an Integer and unboxed on each getVersionCode call.
     */
    public static final Integer VER_CODE = 1;

    private Map<String, ApiCreator> actions = new HashMap<>();

    @Override
    public final String getAppId() {
        return APP_ID;
    }

    @Override
    public final String getModuleName() {
        return MODULE_NAME;
    }

    @Override
    public final int getVersionCode() {
        return VER_CODE;
    }

    @Override
    public final ApiCreator findAction(String action) {
        return actions.get(action) == null
            ? null :
            actions.get(action);
    }

    @Override
    public final void onAppInit() {
       // Each call builds a new AppInitHandler and passes null to create.
       new AppInitHandler().create(null);
    }

    @Override
    public final void afterLogin() {

    }

    @Override
    public final void onLogout() {
    new LogoutHandler().create(null);
    }

    @Override
    public final void onExit() {

    }
}
