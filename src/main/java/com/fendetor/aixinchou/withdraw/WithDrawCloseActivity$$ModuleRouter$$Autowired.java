/*
 * Copies the route extras into a WithDrawCloseActivity. inject casts its target, then reads the
 * "infoUuid" string extra and the "natureEnd" boolean extra from the Intent that launched the
 * activity.
 */
package com.fendetor.aixinchou.withdraw;

import com.zenvotia.module.core.facade.service.SerializationService;
import com.zenvotia.module.core.facade.template.ISyringe;

import app.router2.Router;

public class WithDrawCloseActivity$$ModuleRouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    WithDrawCloseActivity substitute = (WithDrawCloseActivity)target;
    substitute.infoUuid = substitute.getIntent().getStringExtra("infoUuid");
    // The field's current value is passed as the default, so it stays unchanged when the extra is
    // absent.
    substitute.natureEnd = substitute.getIntent().getBooleanExtra("natureEnd", substitute.natureEnd);
  }
}
