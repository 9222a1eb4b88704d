/*
 * Registers the map module's actions under string keys and returns them by name, together with the
 * module's fixed app id, name and version code. The constructor fills the action table once.
 * findAction then looks a key up and casts the result to IAction, returning null for an unknown
 * key. The four lifecycle hooks do nothing.
 */
package com.zenvotia.module.mapapi.plugin.module;

import com.zenvotia.module.core.action.IAction;
import com.zenvotia.module.core.facade.template.IModuleProvider;
import com.fendetor.mapapi.action.GetAddressAction;
import com.fendetor.mapapi.action.GetCityAction;
import com.fendetor.mapapi.action.GetLatAction;
import com.fendetor.mapapi.action.GetLngAction;
import com.fendetor.mapapi.action.InitLocationAction;

import java.util.HashMap;
import java.util.Map;

public final class ModuleRouterProvider implements IModuleProvider {

    private Map actions=new HashMap();
    public static final String APP_ID = "com.zenvotia.module.mapapi";
    public static final String MODULE_NAME = "mapapi";
    public static final Integer VER_CODE = 1;
    public ModuleRouterProvider() {
        // If building any action throws, the stack trace is printed and the exception swallowed,
        // so only the actions put before it stay registered.
        try {
            actions.put("getAddress",new GetAddressAction());
            actions.put("getLng",new GetLngAction());
            actions.put("getLat",new GetLatAction());
            actions.put("getCity",new GetCityAction());
            actions.put("initLocation",new InitLocationAction());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAppInit() {
    }

    @Override
    public void afterLogin() {

    }

    @Override
    public void onExit() {

    }

    @Override
    public void onLogout() {

    }

    //如果方法不存在，请验证依赖
    @Override
    public final IAction findAction(String action){
        Object iAction=actions.get(action);
        return null == iAction?null:(IAction)iAction;
    }

    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }

    @Override
    public String getAppId() {
        return APP_ID;
    }

    @Override
    public int getVersionCode() {
        // Auto-unboxes the Integer constant to int.
        return VER_CODE;
    }
}
