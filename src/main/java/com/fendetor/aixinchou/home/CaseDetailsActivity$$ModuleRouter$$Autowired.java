/*
 * When the router injects a CaseDetailsActivity, this copies the "infoUuid" intent extra into its
 * infoUuid field.
 */
package com.fendetor.aixinchou.home;

import com.zenvotia.module.core.facade.service.SerializationService;
import com.zenvotia.module.core.facade.template.ISyringe;

import app.router2.Router;

public class CaseDetailsActivity$$ModuleRouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    CaseDetailsActivity substitute = (CaseDetailsActivity)target;
    // Leaves infoUuid null when the intent carries no such extra.
    substitute.infoUuid = substitute.getIntent().getStringExtra("infoUuid");
  }
}
