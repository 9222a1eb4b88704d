/*
 * Registers three routes under group "web". Each parameter map carries infoUuid with code 8.
 * /web/raise belongs to group "web", not "raise", because its group argument is "web".
 */
package com.fendetor.aixinchou.plugin.module.routes;

import com.zenvotia.module.base.model.RouteMeta;
import com.zenvotia.module.core.facade.template.IRouteGroup;
import com.fendetor.aixinchou.webImage.PatientImageActivity;
import com.fendetor.aixinchou.webImage.PatientImageAndTextActivity;
import com.fendetor.aixinchou.webImage.SupplementActivity;

import types.RouteType;

import java.util.HashMap;
import java.util.Map;

public class ModuleRouter$$Group$$web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/web/patient_pic", RouteMeta.build(RouteType.ACTIVITY, PatientImageActivity.class, "/web/patient_pic", "web", new HashMap<String, Integer>() {{put("infoUuid", 8); }}, -1, -2147483648));
    // isHospital with code 0 appears only on this route.
    atlas.put("/web/raise", RouteMeta.build(RouteType.ACTIVITY, PatientImageAndTextActivity.class, "/web/raise", "web", new HashMap<String, Integer>() {{put("infoUuid", 8); put("isHospital", 0); }}, -1, -2147483648));
    atlas.put("/web/supplement", RouteMeta.build(RouteType.ACTIVITY, SupplementActivity.class, "/web/supplement", "web", new HashMap<String, Integer>() {{put("infoUuid", 8); }}, -1, -2147483648));
  }
}
