/*
 * Registers /case/details as the single route of group "case". Its parameter map names one key,
 * infoUuid, with code 8.
 */
package com.fendetor.aixinchou.plugin.module.routes;

import com.zenvotia.module.base.model.RouteMeta;
import com.zenvotia.module.core.facade.template.IRouteGroup;
import com.fendetor.aixinchou.home.CaseDetailsActivity;

import types.RouteType;

import java.util.HashMap;
import java.util.Map;

public class ModuleRouter$$Group$$case implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/case/details", RouteMeta.build(RouteType.ACTIVITY, CaseDetailsActivity.class, "/case/details", "case", new HashMap<String, Integer>() {{put("infoUuid", 8); }}, -1, -2147483648));
  }
}
