/*
 * Copies the firstType and firstTypeDes string extras of the launching intent into a
 * SDCUserCollectInfoDetailActivity. The target is cast, so passing any other object throws
 * ClassCastException.
 */
package com.fendetor.aixinchou.mine;

import com.zenvotia.module.core.facade.service.SerializationService;
import com.zenvotia.module.core.facade.template.ISyringe;

import app.router2.Router;

public class SDCUserCollectInfoDetailActivity$$ModuleRouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    SDCUserCollectInfoDetailActivity substitute = (SDCUserCollectInfoDetailActivity)target;
    // getStringExtra returns null for an absent key, so a launch without these extras leaves both
    // fields null.
    substitute.firstType = substitute.getIntent().getStringExtra("firstType");
    substitute.firstTypeDes = substitute.getIntent().getStringExtra("firstTypeDes");
  }
}
