/*
 * Maps each of the twelve group names to its group class, so a group's routes can be found by
 * name.
 */
package com.fendetor.aixinchou.plugin.module.routes;

import com.zenvotia.module.core.facade.template.IRouteGroup;
import com.zenvotia.module.core.facade.template.IRouteRoot;

import java.util.Map;

public class ModuleRouter$$Root$$main implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key must equal the group string passed to RouteMeta.build in that class, and the class
    // must be named in ModuleRecordRouterPath. A group left out here is not reachable through this
    // root.
    routes.put("account", ModuleRouter$$Group$$account.class);
    routes.put("case", ModuleRouter$$Group$$case.class);
    routes.put("check", ModuleRouter$$Group$$check.class);
    routes.put("main", ModuleRouter$$Group$$main.class);
    routes.put("mine", ModuleRouter$$Group$$mine.class);
    routes.put("page", ModuleRouter$$Group$$page.class);
    routes.put("push", ModuleRouter$$Group$$push.class);
    routes.put("raise", ModuleRouter$$Group$$raise.class);
    routes.put("refund", ModuleRouter$$Group$$refund.class);
    routes.put("setting", ModuleRouter$$Group$$setting.class);
    routes.put("web", ModuleRouter$$Group$$web.class);
    routes.put("withdraw", ModuleRouter$$Group$$withdraw.class);
  }
}
