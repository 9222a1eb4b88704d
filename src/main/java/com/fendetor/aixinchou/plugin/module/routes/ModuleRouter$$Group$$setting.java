/*
 * Registers four routes under group "setting". All of their target activities live in the mine
 * package, so the group follows the path prefix, not the Java package.
 */
package com.fendetor.aixinchou.plugin.module.routes;

import com.zenvotia.module.base.model.RouteMeta;
import com.zenvotia.module.core.facade.template.IRouteGroup;
import com.fendetor.aixinchou.mine.PolicySwitchActivity;
import com.fendetor.aixinchou.mine.PushSettingActivity;
import com.fendetor.aixinchou.mine.SDCUserCollectInfoDetailActivity;
import com.fendetor.aixinchou.mine.SettingDetailActivity;

import types.RouteType;

import java.util.HashMap;
import java.util.Map;

public class ModuleRouter$$Group$$setting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/setting/detail", RouteMeta.build(RouteType.ACTIVITY, SettingDetailActivity.class, "/setting/detail", "setting", null, -1, -2147483648));
    atlas.put("/setting/message", RouteMeta.build(RouteType.ACTIVITY, PushSettingActivity.class, "/setting/message", "setting", null, -1, -2147483648));
    // The map key keeps mixed case ("persionCollectDetail") while the path argument is lower case.
    // Lookups in atlas need the mixed-case form. Both firstTypeDes and firstType use code 8.
    atlas.put("/setting/persionCollectDetail", RouteMeta.build(RouteType.ACTIVITY, SDCUserCollectInfoDetailActivity.class, "/setting/persioncollectdetail", "setting", new HashMap<String, Integer>() {{put("firstTypeDes", 8); put("firstType", 8); }}, -1, -2147483648));
    atlas.put("/setting/switch", RouteMeta.build(RouteType.ACTIVITY, PolicySwitchActivity.class, "/setting/switch", "setting", null, -1, -2147483648));
  }
}
