/*
 * Registers five routes under group "mine". The settings route's path, /mine/page/setting, has
 * three segments, but its group argument is still "mine", so it belongs to neither the "page" nor
 * the "setting" group.
 */
package com.fendetor.aixinchou.plugin.module.routes;

import com.zenvotia.module.base.model.RouteMeta;
import com.zenvotia.module.core.facade.template.IRouteGroup;
import com.fendetor.aixinchou.mine.AboutUsActivity;
import com.fendetor.aixinchou.mine.ConcernActivity;
import com.fendetor.aixinchou.mine.InviteActivity;
import com.fendetor.aixinchou.mine.PersonalNickNameUpdateActivity;
import com.fendetor.aixinchou.mine.SettingActivity;

import types.RouteType;

import java.util.HashMap;
import java.util.Map;

public class ModuleRouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mine/about_us", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/mine/about_us", "mine", null, -1, -2147483648));
    atlas.put("/mine/concern", RouteMeta.build(RouteType.ACTIVITY, ConcernActivity.class, "/mine/concern", "mine", null, -1, -2147483648));
    atlas.put("/mine/invite", RouteMeta.build(RouteType.ACTIVITY, InviteActivity.class, "/mine/invite", "mine", null, -1, -2147483648));
    // The nickname and settings screens both declare personal_info with code 10, while about_us,
    // concern and invite pass null.
    atlas.put("/mine/nickname", RouteMeta.build(RouteType.ACTIVITY, PersonalNickNameUpdateActivity.class, "/mine/nickname", "mine", new HashMap<String, Integer>() {{put("personal_info", 10); }}, -1, -2147483648));
    atlas.put("/mine/page/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/mine/page/setting", "mine", new HashMap<String, Integer>() {{put("personal_info", 10); }}, -1, -2147483648));
  }
}
