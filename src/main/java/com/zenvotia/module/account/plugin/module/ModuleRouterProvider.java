/*
 * Registers the account module's actions under fixed string names and returns them by name. The
 * constructor creates one instance of each action class and stores it in the map, and findAction
 * only reads that map. The four lifecycle hooks do nothing. The module name, app id and version
 * code come from the constants below.
 */
package com.zenvotia.module.account.plugin.module;

import com.zenvotia.module.account.action.MobileBindAction;
import com.zenvotia.module.account.action.MobileLoginAction;
import com.zenvotia.module.account.action.RefreshTokenAction;
import com.zenvotia.module.account.action.TokenAction;
import com.zenvotia.module.account.action.TokenExistAction;
import com.zenvotia.module.account.action.VerifyCodeSendAction;
import com.zenvotia.module.account.action.WxBindAction;
import com.zenvotia.module.account.action.WxLoginAction;
import com.zenvotia.module.core.action.Action;
import com.zenvotia.module.core.facade.template.IModuleProvider;

import java.util.HashMap;
import java.util.Map;

public final class ModuleRouterProvider implements IModuleProvider {
    /**
     * Stored as an Integer and unboxed to int when getVersionCode returns it.
     */
    public static final Integer VER_CODE = 1;
    public static final String MODULE_NAME = "account";
    /**
     * Built from MODULE_NAME, so renaming the module also changes this id, e.g.
     * "com.zenvotia.module.account".
     */
    public static final String APP_ID = "com.zenvotia.module." + MODULE_NAME;
    /**
     * Raw map whose keys are action names and whose values are Action instances; it is filled only
     * in the constructor.
     */
    private Map actions = new HashMap();


    public ModuleRouterProvider() {
        // If one constructor throws, the puts after it are skipped and those names later return
        // null from findAction, while the entries made before it stay registered.
        try {

            actions.put("is_token_exist", new TokenExistAction());

            actions.put("verify_code_send", new VerifyCodeSendAction());

            actions.put("mobile_login", new MobileLoginAction());

            actions.put("wx_login", new WxLoginAction());

            actions.put("wx_bind", new WxBindAction());

            actions.put("mobile_bind", new MobileBindAction());

            actions.put("refresh_token", new RefreshTokenAction());

            actions.put("token", new TokenAction());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The lifecycle hooks are empty, so the module does no work on init, login, logout or exit.
     */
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
        // Names must match a key exactly, e.g. "mobile_login"; any other name, including null,
        // gives null.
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
