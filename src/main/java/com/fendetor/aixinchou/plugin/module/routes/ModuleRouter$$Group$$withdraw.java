/*
 * Registers the five withdraw screens under group "withdraw". Every one of them declares the same
 * two keys: infoUuid with code 8 and natureEnd with code 0.
 */
package com.fendetor.aixinchou.plugin.module.routes;

import com.zenvotia.module.base.model.RouteMeta;
import com.zenvotia.module.core.facade.template.IRouteGroup;
import com.fendetor.aixinchou.withdraw.WithDrawActivity;
import com.fendetor.aixinchou.withdraw.WithDrawCloseActivity;
import com.fendetor.aixinchou.withdraw.WithDrawPassActivity;
import com.fendetor.aixinchou.withdraw.WithDrawSuccessActivity;
import com.fendetor.aixinchou.withdraw.WithDrawSureActivity;

import types.RouteType;

import java.util.HashMap;
import java.util.Map;

public class ModuleRouter$$Group$$withdraw implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The five parameter maps are identical. Changing a key or code for one step leaves the others
    // unchanged unless each line is edited.
    atlas.put("/withdraw/close", RouteMeta.build(RouteType.ACTIVITY, WithDrawCloseActivity.class, "/withdraw/close", "withdraw", new HashMap<String, Integer>() {{put("infoUuid", 8); put("natureEnd", 0); }}, -1, -2147483648));
    atlas.put("/withdraw/edit", RouteMeta.build(RouteType.ACTIVITY, WithDrawActivity.class, "/withdraw/edit", "withdraw", new HashMap<String, Integer>() {{put("infoUuid", 8); put("natureEnd", 0); }}, -1, -2147483648));
    atlas.put("/withdraw/pass", RouteMeta.build(RouteType.ACTIVITY, WithDrawPassActivity.class, "/withdraw/pass", "withdraw", new HashMap<String, Integer>() {{put("infoUuid", 8); put("natureEnd", 0); }}, -1, -2147483648));
    atlas.put("/withdraw/success", RouteMeta.build(RouteType.ACTIVITY, WithDrawSuccessActivity.class, "/withdraw/success", "withdraw", new HashMap<String, Integer>() {{put("infoUuid", 8); put("natureEnd", 0); }}, -1, -2147483648));
    atlas.put("/withdraw/sure", RouteMeta.build(RouteType.ACTIVITY, WithDrawSureActivity.class, "/withdraw/sure", "withdraw", new HashMap<String, Integer>() {{put("infoUuid", 8); put("natureEnd", 0); }}, -1, -2147483648));
  }
}
