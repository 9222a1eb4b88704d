/*
 * Maps the ITokenProvider interface name to the same TokenPresenter route that the account group
 * declares. A lookup by interface type therefore finds the provider without knowing its path. The
 * key must be the interface's fully qualified name, exactly as written.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.zenvotia.account.presenter.TokenPresenter;

import java.util.Map;

/**
 * ARouter provider index of the app: interface name → provider (read by
 * ARouter.navigation(Class), e.g. ProviderManager's injected fields).
 */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.zenvotia.common.modular.provider.iprovider.ITokenProvider", RouteMeta.build(RouteType.PROVIDER, TokenPresenter.class, "/account/token", "account", null, -1, -2147483648));
  }
}
