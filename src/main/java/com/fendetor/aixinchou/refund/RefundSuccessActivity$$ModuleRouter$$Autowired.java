/*
 * Sets RefundSuccessActivity's infoUuid from the "infoUuid" intent extra, which
 * RefundSubmitSubscriber supplies when it opens the success screen.
 */
package com.fendetor.aixinchou.refund;

import com.zenvotia.module.core.facade.service.SerializationService;
import com.zenvotia.module.core.facade.template.ISyringe;

import app.router2.Router;

public class RefundSuccessActivity$$ModuleRouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    RefundSuccessActivity substitute = (RefundSuccessActivity) target;
    // Null when the screen is opened without that extra.
    substitute.infoUuid = substitute.getIntent().getStringExtra("infoUuid");
  }
}
