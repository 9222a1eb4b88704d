/*
 * Registers four routes under group "raise". Their targets come from three Java packages (raise,
 * raise2 and raiselist), so the group name follows the path, not the package of the activity.
 */
package com.fendetor.aixinchou.plugin.module.routes;

import com.zenvotia.module.base.model.RouteMeta;
import com.zenvotia.module.core.facade.template.IRouteGroup;
import com.fendetor.aixinchou.raise.RaiseHintActivity;
import com.fendetor.aixinchou.raise.RaiseSuccessActivity;
import com.fendetor.aixinchou.raise2.RaiseActivity2;
import com.fendetor.aixinchou.raiselist.RaiseInfoListActivity;

import types.RouteType;

import java.util.HashMap;
import java.util.Map;

public class ModuleRouter$$Group$$raise implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The entrance path points at RaiseActivity2, not at a class in the raise package.
    atlas.put("/raise/entrance", RouteMeta.build(RouteType.ACTIVITY, RaiseActivity2.class, "/raise/entrance", "raise", null, -1, -2147483648));
    atlas.put("/raise/hint", RouteMeta.build(RouteType.ACTIVITY, RaiseHintActivity.class, "/raise/hint", "raise", null, -1, -2147483648));
    atlas.put("/raise/list", RouteMeta.build(RouteType.ACTIVITY, RaiseInfoListActivity.class, "/raise/list", "raise", null, -1, -2147483648));
    // Success is the only raise route that declares a parameter, infoUuid with code 8.
    atlas.put("/raise/success", RouteMeta.build(RouteType.ACTIVITY, RaiseSuccessActivity.class, "/raise/success", "raise", new HashMap<String, Integer>() {{put("infoUuid", 8); }}, -1, -2147483648));
  }
}
