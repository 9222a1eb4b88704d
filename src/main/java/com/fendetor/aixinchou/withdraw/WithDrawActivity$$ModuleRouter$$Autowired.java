/*
 * Copies route extras into the activity: infoUuid from the intent's string extra, null when
 * absent, and natureEnd from its boolean extra, keeping the field's current value as the default
 * when that extra is missing.
 */
package com.fendetor.aixinchou.withdraw;

import com.zenvotia.module.core.facade.service.SerializationService;
import com.zenvotia.module.core.facade.template.ISyringe;

import app.router2.Router;

public class WithDrawActivity$$ModuleRouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    WithDrawActivity substitute = (WithDrawActivity)target;
    substitute.infoUuid = substitute.getIntent().getStringExtra("infoUuid");
    substitute.natureEnd = substitute.getIntent().getBooleanExtra("natureEnd", substitute.natureEnd);
  }
}
