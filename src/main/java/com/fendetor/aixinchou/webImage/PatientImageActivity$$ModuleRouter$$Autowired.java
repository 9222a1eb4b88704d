/*
 * Copies the route arguments from the launching Intent into a PatientImageActivity: inject casts
 * the target, looks up the serialization service from the Router singleton and reads the infoUuid
 * extra.
 */
package com.fendetor.aixinchou.webImage;

import com.zenvotia.module.core.facade.service.SerializationService;
import com.zenvotia.module.core.facade.template.ISyringe;

import app.router2.Router;

public class PatientImageActivity$$ModuleRouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    PatientImageActivity substitute = (PatientImageActivity) target;
    // getStringExtra returns null when the extra is absent, and loadPatientInfo treats that as
    // empty and skips loading.
    substitute.infoUuid = substitute.getIntent().getStringExtra("infoUuid");
  }
}
