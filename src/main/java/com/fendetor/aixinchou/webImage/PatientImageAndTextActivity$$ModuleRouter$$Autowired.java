/*
 * Copies the route arguments from the launching Intent into a PatientImageAndTextActivity: the
 * infoUuid string and the isHospital flag.
 */
package com.fendetor.aixinchou.webImage;

import com.zenvotia.module.core.facade.service.SerializationService;
import com.zenvotia.module.core.facade.template.ISyringe;

import app.router2.Router;

public class PatientImageAndTextActivity$$ModuleRouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    PatientImageAndTextActivity substitute = (PatientImageAndTextActivity) target;
    substitute.infoUuid = substitute.getIntent().getStringExtra("infoUuid");
    // The current field value is the default, so without the extra isHospital stays false, its
    // Java default.
    substitute.isHospital = substitute.getIntent().getBooleanExtra("isHospital", substitute.isHospital);
  }
}
