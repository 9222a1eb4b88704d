/*
 * Registers the message-list screen as the only route of group "push", with no parameter map.
 */
package com.fendetor.aixinchou.plugin.module.routes;

import com.zenvotia.module.base.model.RouteMeta;
import com.zenvotia.module.core.facade.template.IRouteGroup;
import com.fendetor.aixinchou.messege.MessageActivity;

import types.RouteType;

import java.util.Map;

public class ModuleRouter$$Group$$push implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/push/message_list", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/push/message_list", "push", null, -1, -2147483648));
  }
}
