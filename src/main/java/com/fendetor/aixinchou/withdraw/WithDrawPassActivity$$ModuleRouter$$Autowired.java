/*
 * Fills a WithDrawPassActivity from its launching Intent. inject casts the target and copies the
 * "infoUuid" string extra and the "natureEnd" boolean extra into its fields.
 */
package com.fendetor.aixinchou.withdraw;

import com.zenvotia.module.core.facade.service.SerializationService;
import com.zenvotia.module.core.facade.template.ISyringe;

import app.router2.Router;

public class WithDrawPassActivity$$ModuleRouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    WithDrawPassActivity substitute = (WithDrawPassActivity)target;
    substitute.infoUuid = substitute.getIntent().getStringExtra("infoUuid");
    // WithDrawSureActivity routes here without a "natureEnd" extra, so the field keeps its current
    // value, which is false by default.
    substitute.natureEnd = substitute.getIntent().getBooleanExtra("natureEnd", substitute.natureEnd);
  }
}
