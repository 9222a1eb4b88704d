/*
 * Registers the four account screens into the shared route atlas. Each is keyed by its path and
 * tagged with group "account", the same key that ModuleRouter$$Root$$main maps to this class.
 */
package com.fendetor.aixinchou.plugin.module.routes;

import com.zenvotia.module.base.model.RouteMeta;
import com.zenvotia.module.core.facade.template.IRouteGroup;
import com.fendetor.aixinchou.login.AccountLoginActivity;
import com.fendetor.aixinchou.login.AccountLoginAnimActivity;
import com.fendetor.aixinchou.login.MobileBindActivity;
import com.fendetor.aixinchou.login.RegistLoginActivity;

import types.RouteType;

import java.util.HashMap;
import java.util.Map;

public class ModuleRouter$$Group$$account implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each build call passes the route type, the target activity, the path, the group name, a map
    // of extra keys to integer codes, then -1 and Integer.MIN_VALUE. The double-brace HashMap is
    // an anonymous subclass filled in its initializer. Only /account/login lists from_splash.
    atlas.put("/account/login", RouteMeta.build(RouteType.ACTIVITY, AccountLoginActivity.class, "/account/login", "account", new HashMap<String, Integer>() {{put("from_guide", 0); put("from_splash", 0); put("from_page", 8); }}, -1, -2147483648));
    atlas.put("/account/login_anim", RouteMeta.build(RouteType.ACTIVITY, AccountLoginAnimActivity.class, "/account/login_anim", "account", new HashMap<String, Integer>() {{put("from_guide", 0); put("from_page", 8); }}, -1, -2147483648));
    // mobile_bind declares the most keys in this group, adding bind_check and from_onelogin to
    // from_guide and from_page.
    atlas.put("/account/mobile_bind", RouteMeta.build(RouteType.ACTIVITY, MobileBindActivity.class, "/account/mobile_bind", "account", new HashMap<String, Integer>() {{put("from_guide", 0); put("from_page", 8); put("bind_check", 0); put("from_onelogin", 0); }}, -1, -2147483648));
    atlas.put("/account/regist", RouteMeta.build(RouteType.ACTIVITY, RegistLoginActivity.class, "/account/regist", "account", new HashMap<String, Integer>() {{put("from_guide", 0); put("from_page", 8); }}, -1, -2147483648));
  }
}
