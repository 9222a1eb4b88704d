/*
 * Copies intent extras into a CheckSuccessActivity: infoUuid as a string and the two flow flags as
 * booleans. The target passed in must be a CheckSuccessActivity, or the cast fails.
 */
package com.fendetor.aixinchou.check;

import com.zenvotia.module.core.facade.service.SerializationService;
import com.zenvotia.module.core.facade.template.ISyringe;

import app.router2.Router;

public class CheckSuccessActivity$$ModuleRouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    CheckSuccessActivity checkSuccessActivity = (CheckSuccessActivity) target;
    checkSuccessActivity.infoUuid = checkSuccessActivity.getIntent().getStringExtra("infoUuid");
    // Each boolean uses the field's current value as its default, so a missing extra leaves the
    // flag unchanged, which is false unless it was set earlier.
    checkSuccessActivity.isFromMaterialVerify = checkSuccessActivity.getIntent().getBooleanExtra("isFromMaterialVerify", checkSuccessActivity.isFromMaterialVerify);
    checkSuccessActivity.isFromProperty = checkSuccessActivity.getIntent().getBooleanExtra("isFromProperty", checkSuccessActivity.isFromProperty);
  }
}
