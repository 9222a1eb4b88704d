/*
 * Fills RefundActivity's infoUuid from the launching intent's "infoUuid" extra when the router
 * injects into it.
 */
package com.fendetor.aixinchou.refund;

import com.zenvotia.module.core.facade.service.SerializationService;
import com.zenvotia.module.core.facade.template.ISyringe;

import app.router2.Router;

public class RefundActivity$$ModuleRouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    RefundActivity substitute = (RefundActivity) target;
    // If the extra is absent, getStringExtra returns null and infoUuid stays null.
    substitute.infoUuid = substitute.getIntent().getStringExtra("infoUuid");
  }
}
