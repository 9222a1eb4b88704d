/*
 * Registers four routes under group "main". Only /main/container carries a parameter map. The
 * guide, question-guide and splash routes pass null in place of a map.
 */
package com.fendetor.aixinchou.plugin.module.routes;

import com.zenvotia.module.base.model.RouteMeta;
import com.zenvotia.module.core.facade.template.IRouteGroup;
import com.fendetor.aixinchou.guide.GuideActivity;
import com.fendetor.aixinchou.guide.QuestionGuideActivity;
import com.fendetor.aixinchou.main.MainActivity;
import com.fendetor.aixinchou.splash.SplashActivity;

import types.RouteType;

import java.util.HashMap;
import java.util.Map;

public class ModuleRouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // push_data is the only key in this group and carries code 10. ModuleRouter$$Group$$mine uses
    // the same code for personal_info.
    atlas.put("/main/container", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/container", "main", new HashMap<String, Integer>() {{put("push_data", 10); }}, -1, -2147483648));
    atlas.put("/main/guide", RouteMeta.build(RouteType.ACTIVITY, GuideActivity.class, "/main/guide", "main", null, -1, -2147483648));
    atlas.put("/main/question_guide", RouteMeta.build(RouteType.ACTIVITY, QuestionGuideActivity.class, "/main/question_guide", "main", null, -1, -2147483648));
    atlas.put("/main/splash", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/main/splash", "main", null, -1, -2147483648));
  }
}
