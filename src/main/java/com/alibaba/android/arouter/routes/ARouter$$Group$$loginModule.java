/*
 * Registers the "loginModule" group with ARouter: the path "/loginModule/act/login" resolves to
 * the AccountLoginActivity screen as an ACTIVITY route. ARouter reads this table when a path in
 * the group is first requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fendetor.aixinchou.login.AccountLoginActivity;

import java.util.Map;

/**
 * ARouter group "loginModule": the login screen LoginLauncher opens (LauncherPaths.LOGIN_ACT).
 */
public class ARouter$$Group$$loginModule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/loginModule/act/login", RouteMeta.build(RouteType.ACTIVITY, AccountLoginActivity.class, "/loginModule/act/login", "loginModule", null, -1, -2147483648));
  }
}
