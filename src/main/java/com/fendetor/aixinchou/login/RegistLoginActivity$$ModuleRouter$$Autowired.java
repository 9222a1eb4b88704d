/*
 * Copies from_guide and from_page from the launching intent into a RegistLoginActivity. The
 * boolean keeps its current value when absent, and a missing from_page becomes null, which
 * afterBind turns into "".
 */
package com.fendetor.aixinchou.login;

import com.zenvotia.module.core.facade.service.SerializationService;
import com.zenvotia.module.core.facade.template.ISyringe;

import app.router2.Router;

public class RegistLoginActivity$$ModuleRouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    RegistLoginActivity substitute = (RegistLoginActivity)target;
    substitute.fromGuideExtra = substitute.getIntent().getBooleanExtra("from_guide", substitute.fromGuideExtra);
    substitute.fromPageExtra = substitute.getIntent().getStringExtra("from_page");
  }
}
