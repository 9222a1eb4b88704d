/*
 * Copies the route arguments from the launching Intent into a SupplementActivity: inject casts the
 * target, looks up the serialization service from the Router singleton and reads the infoUuid
 * extra.
 */
package com.fendetor.aixinchou.webImage;

import com.zenvotia.module.core.facade.service.SerializationService;
import com.zenvotia.module.core.facade.template.ISyringe;

import app.router2.Router;

public class SupplementActivity$$ModuleRouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    SupplementActivity substitute = (SupplementActivity) target;
    // Null when the extra is absent; loadSupplementInfo then skips the cache request.
    substitute.infoUuid = substitute.getIntent().getStringExtra("infoUuid");
  }
}
