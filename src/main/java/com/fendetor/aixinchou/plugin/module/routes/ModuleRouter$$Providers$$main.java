/*
 * Implements the provider-group hook with an empty loadInto, so it adds nothing to the providers
 * map it receives.
 */
package com.fendetor.aixinchou.plugin.module.routes;

import com.zenvotia.module.base.model.RouteMeta;
import com.zenvotia.module.core.facade.template.IProviderGroup;

import java.util.Map;

public class ModuleRouter$$Providers$$main implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
  }
}
