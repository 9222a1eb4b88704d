/*
 * Copies intent extras into the target, which must be a RefundSureActivity or the cast throws
 * ClassCastException; infoUuid comes from "infoUuid" and is null when that extra is absent.
 */
package com.fendetor.aixinchou.refund;

import com.zenvotia.module.core.facade.service.SerializationService;
import com.zenvotia.module.core.facade.template.ISyringe;

import app.router2.Router;

public class RefundSureActivity$$ModuleRouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    RefundSureActivity substitute = (RefundSureActivity)target;
    substitute.infoUuid = substitute.getIntent().getStringExtra("infoUuid");
    // The field's current value is the default, so a missing "isCanRaiseFinish" extra leaves
    // canRaiseFinish unchanged.
    substitute.canRaiseFinish = substitute.getIntent().getBooleanExtra("isCanRaiseFinish",substitute.canRaiseFinish);
  }
}
