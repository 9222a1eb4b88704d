/*
 * Registers the "account" group with ARouter: the path "/account/token" resolves to the provider
 * class TokenPresenter. ARouter calls loadInto the first time a path in this group is looked up,
 * filling its shared route map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenvotia.account.presenter.TokenPresenter;

import java.util.Map;

/**
 * ARouter group "account": the token provider (check and refresh of the login token).
 */
public class ARouter$$Group$$account implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path and group here must match the group key in the root index, otherwise the route
    // cannot be found.
    atlas.put("/account/token", RouteMeta.build(RouteType.PROVIDER, TokenPresenter.class, "/account/token", "account", null, -1, -2147483648));
  }
}
