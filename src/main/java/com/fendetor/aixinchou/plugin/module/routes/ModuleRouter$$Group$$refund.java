/*
 * Registers four refund screens under group "refund". The edit, success and sure routes declare
 * infoUuid with code 8, and the pass route passes null.
 */
package com.fendetor.aixinchou.plugin.module.routes;

import com.zenvotia.module.base.model.RouteMeta;
import com.zenvotia.module.core.facade.template.IRouteGroup;
import com.fendetor.aixinchou.refund.RefundActivity;
import com.fendetor.aixinchou.refund.RefundPassActivity;
import com.fendetor.aixinchou.refund.RefundSuccessActivity;
import com.fendetor.aixinchou.refund.RefundSureActivity;

import types.RouteType;

import java.util.HashMap;
import java.util.Map;

public class ModuleRouter$$Group$$refund implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/refund/edit", RouteMeta.build(RouteType.ACTIVITY, RefundActivity.class, "/refund/edit", "refund", new HashMap<String, Integer>() {{put("infoUuid", 8); }}, -1, -2147483648));
    atlas.put("/refund/pass", RouteMeta.build(RouteType.ACTIVITY, RefundPassActivity.class, "/refund/pass", "refund", null, -1, -2147483648));
    atlas.put("/refund/success", RouteMeta.build(RouteType.ACTIVITY, RefundSuccessActivity.class, "/refund/success", "refund", new HashMap<String, Integer>() {{put("infoUuid", 8); }}, -1, -2147483648));
    // The sure route also declares isCanRaiseFinish with code 0, so it has two keys where the
    // other refund routes have at most one.
    atlas.put("/refund/sure", RouteMeta.build(RouteType.ACTIVITY, RefundSureActivity.class, "/refund/sure", "refund", new HashMap<String, Integer>() {{put("infoUuid", 8); put("isCanRaiseFinish", 0); }}, -1, -2147483648));
  }
}
