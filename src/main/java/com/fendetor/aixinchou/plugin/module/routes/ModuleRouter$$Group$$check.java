/*
 * Registers /check/success under group "check". Its parameter map gives infoUuid code 8 and gives
 * both isFrom keys code 0.
 */
package com.fendetor.aixinchou.plugin.module.routes;

import com.zenvotia.module.base.model.RouteMeta;
import com.zenvotia.module.core.facade.template.IRouteGroup;
import com.fendetor.aixinchou.check.CheckSuccessActivity;

import types.RouteType;

import java.util.HashMap;
import java.util.Map;

public class ModuleRouter$$Group$$check implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/check/success", RouteMeta.build(RouteType.ACTIVITY, CheckSuccessActivity.class, "/check/success", "check", new HashMap<String, Integer>() {{put("infoUuid", 8); put("isFromMaterialVerify", 0); put("isFromProperty", 0); }}, -1, -2147483648));
  }
}
