/*
 * Registers one route under group "page" for a user-information checklist screen, with no
 * parameter map.
 */
package com.fendetor.aixinchou.plugin.module.routes;

import com.zenvotia.module.base.model.RouteMeta;
import com.zenvotia.module.core.facade.template.IRouteGroup;
import com.fendetor.aixinchou.mine.SDCUserCollectInfoActivity;

import types.RouteType;

import java.util.Map;

public class ModuleRouter$$Group$$page implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The atlas key keeps its mixed-case spelling while the path passed to build is all lower
    // case. The two strings are not equal, so lookups in atlas must use the mixed-case key.
    atlas.put("/page/userInformationCollectionChecklist", RouteMeta.build(RouteType.ACTIVITY, SDCUserCollectInfoActivity.class, "/page/userinformationcollectionchecklist", "page", null, -1, -2147483648));
  }
}
