/*
 * Contract one module's entry class fulfils: it reports its app id, name and version, looks up
 * actions by name for "module/action" paths, and is told of app init, login, logout and exit.
 */
package com.zenvotia.module.core.facade.template;

import app.api2.ApiCreator;

/**
 * Entry of one module (<package>.plugin.module.ModuleRouterProvider): its identity, its actions
 * (path "module/action") and its lifecycle hooks.
 */
public interface IModuleProvider {

    String getAppId();

    String getModuleName();

    int getVersionCode();

    /**
     * Gives null when the module has no action under that name.
     */
    ApiCreator findAction(String action);

    void onAppInit();

    void afterLogin();

    void onLogout();

    void onExit();
}
