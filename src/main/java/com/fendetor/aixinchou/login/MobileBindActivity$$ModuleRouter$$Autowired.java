/*
 * Fills MobileBindActivity's fromGuide, needBindCheck and fromOneLogin from the boolean extras
 * from_guide, bind_check and from_onelogin, each defaulting to the field's current value. fromPage
 * comes from from_page and is null when absent; isRegisterFlow treats null as not the register
 * flow.
 */
package com.fendetor.aixinchou.login;

import com.zenvotia.module.core.facade.service.SerializationService;
import com.zenvotia.module.core.facade.template.ISyringe;

import app.router2.Router;

public class MobileBindActivity$$ModuleRouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    MobileBindActivity substitute = (MobileBindActivity)target;
    substitute.fromGuide = substitute.getIntent().getBooleanExtra("from_guide", substitute.fromGuide);
    substitute.fromPage = substitute.getIntent().getStringExtra("from_page");
    substitute.needBindCheck = substitute.getIntent().getBooleanExtra("bind_check", substitute.needBindCheck);
    substitute.fromOneLogin = substitute.getIntent().getBooleanExtra("from_onelogin", substitute.fromOneLogin);
  }
}
