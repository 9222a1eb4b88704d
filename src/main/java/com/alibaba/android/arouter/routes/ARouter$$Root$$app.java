/*
 * Root index ARouter reads at init: each group name maps to the class whose loadInto supplies that
 * group's routes. A path in "account" or "loginModule" is reachable only because its group has an
 * entry here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * ARouter route index of the app (the routes the in-house modular SDK opens through ARouter):
 * group name → group class.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("account", ARouter$$Group$$account.class);
    routes.put("loginModule", ARouter$$Group$$loginModule.class);
  }
}
